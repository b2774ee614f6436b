/*
 * Describes each kind of raid strategy by the MapCodec that reads and writes it, and declares one
 * constant per kind: twelve for the Dynamax and Gigantamax strategies and eleven for the Tera
 * ones. The type parameter ties each codec to its strategy class, so a constant typed for one
 * strategy can only hold that strategy's codec. REGISTRY is the key under which these types are
 * grouped, with wildcard entries so that types of different strategy classes share one registry.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxAttackRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxBattleAIRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxBossTierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxCheerRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxGimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxPokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxProgressRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxReviveRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxShieldRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxShockwaveStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.gigantamax.GigantamaxGimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.gigantamax.GigantamaxPokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraAttackRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraBattleAIRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraBossActionRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraBossTierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraChargeRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraCheerRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraGimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraPokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraProgressRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraReviveRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.TeraShieldRaidStrategy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * As a record, its equality and hashing come from the codec alone, so two types built from the
 * same codec instance are equal.
 */
public record RaidStrategyType<T extends RaidStrategy>(MapCodec<T> codec) {

    /**
     * The wildcard element type RaidStrategyType<?> lets a single registry hold types whose
     * strategy classes differ. The location is built by ResourceLocationHelper.of from the path
     * battle/raid/strategy.
     */
    public static final ResourceKey<Registry<RaidStrategyType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/raid/strategy"));

    // @formatter:off

    public static final RaidStrategyType<DynamaxBossTierRaidStrategy> DYNAMAX_BOSS_TIER = new RaidStrategyType<>(DynamaxBossTierRaidStrategy.CODEC);
    /**
     * Each constant reads its strategy's static CODEC while RaidStrategyType is being initialized,
     * so it keeps whatever value that field holds at that moment.
     */
    public static final RaidStrategyType<DynamaxGimmickRaidStrategy> DYNAMAX_GIMMICK = new RaidStrategyType<>(DynamaxGimmickRaidStrategy.CODEC);
    /**
     * The Gigantamax strategies have their own gimmick and Pokémon modifier types, each with its
     * own codec, rather than reusing the Dynamax ones.
     */
    public static final RaidStrategyType<GigantamaxGimmickRaidStrategy> GIGANTAMAX_GIMMICK = new RaidStrategyType<>(GigantamaxGimmickRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxBattleAIRaidStrategy> DYNAMAX_BATTLE_AI = new RaidStrategyType<>(DynamaxBattleAIRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxCheerRaidStrategy> DYNAMAX_CHEER = new RaidStrategyType<>(DynamaxCheerRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxAttackRaidStrategy> DYNAMAX_ATTACK = new RaidStrategyType<>(DynamaxAttackRaidStrategy.CODEC);
    /**
     * Shockwave exists only on the Dynamax side, and its class name drops the Raid word used by
     * the other strategy classes.
     */
    public static final RaidStrategyType<DynamaxShockwaveStrategy> DYNAMAX_SHOCKWAVE = new RaidStrategyType<>(DynamaxShockwaveStrategy.CODEC);
    public static final RaidStrategyType<DynamaxShieldRaidStrategy> DYNAMAX_SHIELD = new RaidStrategyType<>(DynamaxShieldRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxReviveRaidStrategy> DYNAMAX_REVIVE = new RaidStrategyType<>(DynamaxReviveRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxProgressRaidStrategy> DYNAMAX_PROGRESS = new RaidStrategyType<>(DynamaxProgressRaidStrategy.CODEC);
    public static final RaidStrategyType<DynamaxPokemonModifierRaidStrategy> DYNAMAX_POKEMON_MODIFIER = new RaidStrategyType<>(DynamaxPokemonModifierRaidStrategy.CODEC);
    public static final RaidStrategyType<GigantamaxPokemonModifierRaidStrategy> GIGANTAMAX_POKEMON_MODIFIER = new RaidStrategyType<>(GigantamaxPokemonModifierRaidStrategy.CODEC);

    /**
     * The Tera group mirrors the Dynamax one for boss tier, gimmick, battle AI, cheer, attack,
     * shield, revive, progress and Pokémon modifier, but has no shockwave.
     */
    public static final RaidStrategyType<TeraBossTierRaidStrategy> TERA_BOSS_TIER = new RaidStrategyType<>(TeraBossTierRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraGimmickRaidStrategy> TERA_GIMMICK = new RaidStrategyType<>(TeraGimmickRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraBattleAIRaidStrategy> TERA_BATTLE_AI = new RaidStrategyType<>(TeraBattleAIRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraCheerRaidStrategy> TERA_CHEER = new RaidStrategyType<>(TeraCheerRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraAttackRaidStrategy> TERA_ATTACK = new RaidStrategyType<>(TeraAttackRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraShieldRaidStrategy> TERA_SHIELD = new RaidStrategyType<>(TeraShieldRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraReviveRaidStrategy> TERA_REVIVE = new RaidStrategyType<>(TeraReviveRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraProgressRaidStrategy> TERA_PROGRESS = new RaidStrategyType<>(TeraProgressRaidStrategy.CODEC);
    /**
     * Charge and boss action appear only for Tera strategies, and this list has no Dynamax
     * counterparts for them.
     */
    public static final RaidStrategyType<TeraChargeRaidStrategy> TERA_CHARGE = new RaidStrategyType<>(TeraChargeRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraBossActionRaidStrategy> TERA_BOSS_ACTION = new RaidStrategyType<>(TeraBossActionRaidStrategy.CODEC);
    public static final RaidStrategyType<TeraPokemonModifierRaidStrategy> TERA_POKEMON_MODIFIER = new RaidStrategyType<>(TeraPokemonModifierRaidStrategy.CODEC);

    // @formatter:on

}
