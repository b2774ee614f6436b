/*
 * Decides whether a den may roll a raid by comparing the world's day count with the last day the
 * den rolled, where a day is 24000 ticks of day time. The den stores the last roll day and this
 * code reads it; the one time this code writes it is to reset a day that lies more than one day
 * ahead.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.RaidSpawnStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.spawn.RaidSpawnStrategyType;
import com.pixelmonmod.pixelmon.entities.DenEntity;

public class OnceADayRaidSpawnStrategy implements RaidSpawnStrategy {
    public static final MapCodec<OnceADayRaidSpawnStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("den_respawn_time").forGetter(o -> o.denRespawnTime)
    ).apply(instance, OnceADayRaidSpawnStrategy::new));

    private final int denRespawnTime;

    public OnceADayRaidSpawnStrategy(int denRespawnTime) {
        this.denRespawnTime = denRespawnTime;
    }

    @Override
    public RaidSpawnStrategyType<?> type() {
        return RaidSpawnStrategyType.ONCE_A_DAY;
    }

    @Override
    public boolean canSpawn(DenEntity den) {
        long now = den.level().getDayTime();
        // Example: a day time of 100000 gives day 4, because 100000 / 24000 rounds down to 4.
        int day = (int) (now / 24000L);
        // First tick of the day after the last roll; with last roll day 3 this is 96000.
        long marker = (den.getLastRollDay() + 1) * 24000L;

        // Reset a last roll day that lies in the future
        if (den.getLastRollDay() > day + 1) {
            den.setLastRollDay(0);
        }

        // If the stored day lies before the current day, the marker is at or before now, so this
        // is true. If it is exactly one day ahead, only a time of day equal to denRespawnTime
        // passes. Example: last roll day 3 with time 100000 (day 4) is true; time 90000 (day 3) is
        // false.
        return day != den.getLastRollDay() && (den.level().getDayTime() % 24000 == this.denRespawnTime || now >= marker);
    }
}
