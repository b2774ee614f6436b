/*
 * Applies the once-a-day spawn rule using the den respawn time from the raid config instead of a
 * value stored in the data, so its codec encodes no fields.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.RaidSpawnStrategyType;

/**
 * Same as {@link OnceADayRaidSpawnStrategy} but with the respawn time taken from the config.
 */
public class ConfigOnceADayRaidSpawnStrategy extends OnceADayRaidSpawnStrategy {
    public static final MapCodec<ConfigOnceADayRaidSpawnStrategy> CODEC = MapCodec.unit(ConfigOnceADayRaidSpawnStrategy::new);

    /**
     * The config is read when the object is built, so a later config change does not affect
     * instances that already exist.
     */
    public ConfigOnceADayRaidSpawnStrategy() {
        super(PixelmonConfigProxy.getRaids().getDenRespawnTime());
    }

    @Override
    public RaidSpawnStrategyType<?> type() {
        return RaidSpawnStrategyType.CONFIG_ONCE_A_DAY;
    }
}
