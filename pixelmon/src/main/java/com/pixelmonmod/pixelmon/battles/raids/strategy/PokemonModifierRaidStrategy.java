/*
 * Prepares the raid boss's Pokémon when a raid starts and restores its moveset after Transform.
 * The start-up order is fixed: chances are rolled, the boss Pokémon is populated, and a catchable
 * copy is built and stored under the catchable-boss key as an NBT string. Only then is the moveset
 * applied. After the boss uses Transform, the moveset is reapplied to the current first active
 * Pokémon and the just-transformed flag is set.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

public interface PokemonModifierRaidStrategy extends RaidStrategy {
    @Override
    default void onRaidStart(BattleParticipant boss) {
        this.rollChances(boss);
        PixelmonWrapper bossPokemon = boss.getActiveUnfaintedPokemon().getFirst();
        this.populatePokemon(boss, bossPokemon);
        Pokemon catchablePokemon = this.createCatchablePokemon(boss, bossPokemon);
        boss.set(
                ContextKeys.RAID_CATCHABLE_BOSS,
                catchablePokemon.writeToNBT(new CompoundTag(), boss.getBattleController().registryAccess()).toString()
        );
        this.applyMoveset(boss, bossPokemon);
    }

    @Override
    default void onUseAttackPost(BattleParticipant boss, Attack usedAttack) {
        if (usedAttack.isAttack(AttackRegistry.TRANSFORM)) {
            this.applyMoveset(boss, boss.getActiveUnfaintedPokemon().getFirst());
            boss.set(ContextKeys.RAID_BOSS_JUST_TRANSFORMED, true);
        }
    }

    void populatePokemon(BattleParticipant boss, PixelmonWrapper bossPokemon);
    void applyMoveset(BattleParticipant boss, PixelmonWrapper bossPokemon);

    /**
     * By default the catchable copy is built from the wrapper's original Pokémon.
     */
    default Pokemon createCatchablePokemon(BattleParticipant boss, PixelmonWrapper bossPokemon) {
        return PokemonBuilder.copy(bossPokemon.getOriginalPokemon()).build();
    }

    /**
     * Does nothing by default; it runs first in onRaidStart, before population.
     */
    default void rollChances(BattleParticipant boss) {
    }
}
