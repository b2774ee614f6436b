/*
 * Selects whether a scene setting uses a fixed value or follows the world. Data files name the
 * mode case-insensitively, while the network sends its ordinal.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;

public enum BattleSceneSettingMode {
    FIXED,
    WORLD_MATCHING;

    public static final Codec<BattleSceneSettingMode> CODEC = Codec.STRING.xmap(
            BattleSceneSettingMode::fromName,
            Enum::name
    );

    public boolean fixed() {
        return this == FIXED;
    }

    /**
     * readEnum and writeEnum use the ordinal, so reordering the constants changes what is sent.
     */
    public static BattleSceneSettingMode decode(FriendlyByteBuf buffer) {
        return buffer.readEnum(BattleSceneSettingMode.class);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeEnum(this);
    }

    /**
     * Matching ignores case, so "fixed" gives FIXED; an unknown name gives null.
     */
    @Nullable
    private static BattleSceneSettingMode fromName(String name) {
        for (BattleSceneSettingMode mode : values()) {
            if (mode.name().equalsIgnoreCase(name)) {
                return mode;
            }
        }

        return null;
    }
}
