package com.pixelmonmod.pixelmon.api.battles.animation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

/**
 * Controller visibility for a top-level animation.
 */
public enum BattleAnimationAudience {
    /** Play a root-owned animation on the root controller. */
    GLOBAL,
    /** Play a root-owned animation only in the affected lane. */
    LANE;

    /**
     * Decoding ignores case, so "Global" decodes to GLOBAL. Encoding always writes lowercase.
     */
    public static final Codec<BattleAnimationAudience> CODEC = Codec.STRING.comapFlatMap(
            BattleAnimationAudience::fromName, BattleAnimationAudience::serializedName);

    public String serializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    private static DataResult<BattleAnimationAudience> fromName(String name) {
        for (BattleAnimationAudience audience : values()) {
            if (audience.serializedName().equals(name.toLowerCase(Locale.ROOT))) {
                return DataResult.success(audience);
            }
        }
        return DataResult.error(() -> "Unknown battle animation audience: " + name);
    }
}
