package com.pixelmonmod.pixelmon.api.battles.animation.schedule.time;

import java.util.Map;

/**
 * Singleton type that represents a BattleAnimationTime that does not exist.
 * This is represented by a -1 in the end result.
 */
public final class NoBattleAnimationTime implements BattleAnimationTime {
    public static final NoBattleAnimationTime INSTANCE = new NoBattleAnimationTime();
    /**
     * The private constructor keeps INSTANCE unique, which the codec's identity check against NONE
     * relies on.
     */
    private NoBattleAnimationTime() {}

    @Override
    public int resolve(Map<String, Integer> markers) {
        return -1;
    }
}
