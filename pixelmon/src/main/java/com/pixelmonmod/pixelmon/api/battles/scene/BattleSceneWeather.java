/*
 * Lists the weather a scene can show, each with fixed rain and thunder levels: clear is 0 and 0,
 * rain is 1 and 0, thunder is 1 and 1. Data names match case-insensitively, and the network form
 * is the ordinal.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;

public enum BattleSceneWeather {
    CLEAR(0, 0),
    RAIN(1, 0),
    THUNDER(1, 1);

    public static final Codec<BattleSceneWeather> CODEC = Codec.STRING.xmap(
            BattleSceneWeather::fromName,
            Enum::name
    );

    /**
     * Set once per constant from the constructor arguments; they are read through rainLevel and
     * thunderLevel.
     */
    private final float rainLevel;
    private final float thunderLevel;

    BattleSceneWeather(float rainLevel, float thunderLevel) {
        this.rainLevel = rainLevel;
        this.thunderLevel = thunderLevel;
    }

    public float rainLevel() {
        return rainLevel;
    }

    public float thunderLevel() {
        return thunderLevel;
    }

    /**
     * Ordinal-based, so reordering the constants changes what is sent.
     */
    public static BattleSceneWeather decode(FriendlyByteBuf buffer) {
        return buffer.readEnum(BattleSceneWeather.class);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeEnum(this);
    }

    /**
     * Matching ignores case, so "rain" gives RAIN; an unknown name gives null.
     */
    @Nullable
    private static BattleSceneWeather fromName(String name) {
        for (BattleSceneWeather mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }

        return null;
    }
}
