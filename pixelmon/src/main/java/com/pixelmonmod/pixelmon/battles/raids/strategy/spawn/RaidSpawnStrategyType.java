/*
 * Registers the kinds of raid spawn strategy under one registry key, each kind holding the map
 * codec that reads and writes its settings. RaidSpawnStrategy.CODEC picks one of these entries by
 * its registered name, then decodes the rest of the data with the entry's codec.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy.spawn;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.type.ConfigOnceADayRaidSpawnStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.type.OnceADayRaidSpawnStrategy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Represents a grouping of logic that determines whether a raid can spawn.
 *
 * @see RaidSpawnStrategy
 */
public record RaidSpawnStrategyType<T extends RaidSpawnStrategy>(MapCodec<T> codec) {
    /**
     * Name of the registry that holds these types; the spawn strategy codec looks entries up in
     * this registry.
     */
    public static final ResourceKey<Registry<RaidSpawnStrategyType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.of("battle/raid/spawn_strategy"));

    public static final RaidSpawnStrategyType<OnceADayRaidSpawnStrategy> ONCE_A_DAY = new RaidSpawnStrategyType<>(OnceADayRaidSpawnStrategy.CODEC);
    /**
     * Needs only a unit codec, since its respawn time comes from the config rather than from the
     * data.
     */
    public static final RaidSpawnStrategyType<ConfigOnceADayRaidSpawnStrategy> CONFIG_ONCE_A_DAY = new RaidSpawnStrategyType<>(ConfigOnceADayRaidSpawnStrategy.CODEC);

}
