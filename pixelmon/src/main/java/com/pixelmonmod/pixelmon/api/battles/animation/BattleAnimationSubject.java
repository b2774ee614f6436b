package com.pixelmonmod.pixelmon.api.battles.animation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Logical role used to resolve a battle participant at runtime.
 */
public enum BattleAnimationSubject {
    /** The animation's user. */
    USER,
    /** The animation's target. */
    TARGET,
    /** The battle as a whole rather than a single Pokémon. */
    BATTLE;

    /**
     * Unlike the audience codec, decoding is case-sensitive: only "user", "target" and "battle"
     * decode.
     */
    public static final Codec<BattleAnimationSubject> CODEC = Codec.STRING.comapFlatMap(
            BattleAnimationSubject::fromName, BattleAnimationSubject::serializedName);

    public String serializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return The resolved wrapper, or {@code null} for battle-level subjects.
     */
    @Nullable
    public PixelmonWrapper pokemon(ActiveBattleAnimation animation) {
        // BATTLE always yields null, so callers must handle a missing wrapper.
        return switch (this) {
            case USER -> animation.user();
            case TARGET -> animation.target();
            case BATTLE -> null;
        };
    }

    private static DataResult<BattleAnimationSubject> fromName(String name) {
        for (BattleAnimationSubject subject : values()) {
            // An exact lowercase match is required; "User" fails with an error result.
            if (subject.serializedName().equals(name)) {
                return DataResult.success(subject);
            }
        }
        return DataResult.error(() -> "Unknown battle animation subject: " + name);
    }
}
