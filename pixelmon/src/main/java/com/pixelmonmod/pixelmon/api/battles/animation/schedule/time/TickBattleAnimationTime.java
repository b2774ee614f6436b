/*
 * A fixed tick offset written as a plain integer; resolving ignores the marker map and returns the
 * stored tick unchanged, negative values included.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule.time;

import com.mojang.serialization.Codec;

import java.util.Map;

public record TickBattleAnimationTime(int tick) implements BattleAnimationTime {

    public static final Codec<TickBattleAnimationTime> CODEC =
            Codec.INT.xmap(TickBattleAnimationTime::new, TickBattleAnimationTime::tick);

    @Override
    public int resolve(Map<String, Integer> markers) {
        return tick;
    }
}
