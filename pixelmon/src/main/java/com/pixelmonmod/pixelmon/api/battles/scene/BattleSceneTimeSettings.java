/*
 * Pairs a setting mode with a time value. In data the mode is required and the time defaults to
 * 6000. Over the network the mode is sent first, then the time as a long.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;

public record BattleSceneTimeSettings(BattleSceneSettingMode mode, long time) {
    public static final BattleSceneTimeSettings DEFAULT = new BattleSceneTimeSettings(
            BattleSceneSettingMode.WORLD_MATCHING,
            6000
    );
    public static final Codec<BattleSceneTimeSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BattleSceneSettingMode.CODEC.fieldOf("mode").forGetter(BattleSceneTimeSettings::mode),
            Codec.LONG.optionalFieldOf("time", DEFAULT.time()).forGetter(BattleSceneTimeSettings::time)
    ).apply(instance, BattleSceneTimeSettings::new));

    /**
     * Reads the mode before the time, matching encode.
     */
    public static BattleSceneTimeSettings decode(FriendlyByteBuf buffer) {
        return new BattleSceneTimeSettings(BattleSceneSettingMode.decode(buffer), buffer.readLong());
    }

    public void encode(FriendlyByteBuf buffer) {
        mode.encode(buffer);
        buffer.writeLong(time);
    }
}
