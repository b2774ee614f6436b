/*
 * Names a point in an animation by a marker and resolves it to the tick stored for that name in
 * the current marker map; in data it is written as a plain string.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule.time;

import com.mojang.serialization.Codec;

import java.util.Map;

public record MarkerBattleAnimationTime(String marker) implements BattleAnimationTime {

    public static final Codec<MarkerBattleAnimationTime> CODEC =
            Codec.STRING.xmap(MarkerBattleAnimationTime::new, MarkerBattleAnimationTime::marker);

    @Override
    public int resolve(Map<String, Integer> markers) {
        Integer ticks = markers.get(marker);
        // A name missing from the map throws instead of falling back to some default tick.
        if (ticks == null) {
            throw new IllegalArgumentException("Unknown battle animation marker: " + marker);
        }
        return ticks;
    }
}
