/*
 * Defines the three outcomes for a client acknowledgement timeout. Each outcome is converted to
 * and from its lowercase name for data codecs, and the constants themselves carry no behaviour.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

public enum BattleAnimationAcknowledgeTimeoutPolicy {
    CONTINUE,
    FINISH_ACTION,
    CANCEL_TIMELINE;

    public static final Codec<BattleAnimationAcknowledgeTimeoutPolicy> CODEC = Codec.STRING.comapFlatMap(
            BattleAnimationAcknowledgeTimeoutPolicy::fromName,
            BattleAnimationAcknowledgeTimeoutPolicy::serializedName
    );

    /**
     * For example, CANCEL_TIMELINE serializes as "cancel_timeline".
     */
    public String serializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matches the input exactly, so an upper-case "CONTINUE" is rejected with an error result
     * instead of being decoded.
     */
    private static DataResult<BattleAnimationAcknowledgeTimeoutPolicy> fromName(String name) {
        for (BattleAnimationAcknowledgeTimeoutPolicy policy : values()) {
            if (policy.serializedName().equals(name)) {
                return DataResult.success(policy);
            }
        }

        return DataResult.error(() -> "Unknown battle animation acknowledgement timeout policy: " + name);
    }
}
