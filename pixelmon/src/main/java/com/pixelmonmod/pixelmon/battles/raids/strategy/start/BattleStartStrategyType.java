/*
 * Registers the kinds of raid battle start strategy under one registry key, each kind holding the
 * map codec for its settings. BattleStartStrategy.CODEC picks one of these entries by its
 * registered name, then decodes the rest with that entry's codec.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy.start;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.start.DynamaxBattleStartStrategy;
import com.pixelmonmod.pixelmon.battles.raids.tera.strategy.start.TeraBattleStartStrategy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Represents a grouping of logic that determines how the start of the raid battle is handled.
 *
 * @see BattleStartStrategy
 */
public record BattleStartStrategyType<T extends BattleStartStrategy>(MapCodec<T> codec) {
    /**
     * Name of the registry that the start strategy codec uses to look up these types.
     */
    public static final ResourceKey<Registry<BattleStartStrategyType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/start_strategy"));

    /**
     * The two kinds defined here are Dynamax and Tera raid battle starts.
     */
    public static final BattleStartStrategyType<DynamaxBattleStartStrategy> DYNAMAX = new BattleStartStrategyType<>(DynamaxBattleStartStrategy.CODEC);
    public static final BattleStartStrategyType<TeraBattleStartStrategy> TERA = new BattleStartStrategyType<>(TeraBattleStartStrategy.CODEC);
}
