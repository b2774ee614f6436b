/*
 * Decides whether an animation channel name is shared across battles or suffixed with the battle
 * controller's channel id. The choice is serialized as a lowercase string.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.schedule;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.Locale;

public enum BattleAnimationChannelScope {
    GLOBAL,
    LANE;

    public static final Codec<BattleAnimationChannelScope> CODEC = Codec.STRING.comapFlatMap(
            BattleAnimationChannelScope::fromName,
            BattleAnimationChannelScope::serializedName
    );

    public String serializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * For LANE with channel "move" and id "b1", the result is "move:b1".
     */
    public String apply(String channel, BattleController controller) {
        // A null controller, or a null or blank id, falls back to the bare channel, so LANE then
        // behaves like GLOBAL.
        if (this == GLOBAL || controller == null) {
            return channel;
        }

        String id = controller.battleAnimationChannelId();
        if (id == null || id.isBlank()) {
            return channel;
        }

        return channel + ":" + id;
    }

    /**
     * The lookup ignores the case of the input.
     */
    private static DataResult<BattleAnimationChannelScope> fromName(String name) {
        for (BattleAnimationChannelScope value : values()) {
            if (value.serializedName().equals(name.toLowerCase(Locale.ROOT))) {
                return DataResult.success(value);
            }
        }

        return DataResult.error(() -> "Unknown battle animation channel scope: " + name);
    }
}
