/*
 * Names how an action claims its animation channel, and converts each policy to and from a
 * lowercase string through its codec.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

public enum BattleAnimationChannelPolicy {
    PARALLEL,

    REPLACE,

    QUEUE,

    IGNORE_IF_BUSY;

    public static final Codec<BattleAnimationChannelPolicy> CODEC = Codec.STRING.comapFlatMap(
            BattleAnimationChannelPolicy::fromName,
            BattleAnimationChannelPolicy::serializedName
    );

    public String serializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * The input is lowercased before comparing, so "Queue" and "QUEUE" both decode to QUEUE, while
     * any other name gives an error result.
     */
    private static DataResult<BattleAnimationChannelPolicy> fromName(String name) {
        for (BattleAnimationChannelPolicy policy : values()) {
            if (policy.serializedName().equals(name.toLowerCase(Locale.ROOT))) {
                return DataResult.success(policy);
            }
        }
        return DataResult.error(() -> "Unknown battle animation channel policy: " + name);
    }
}
