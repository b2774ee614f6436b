/*
 * Groups the sky light, block light, shade, time and weather a scene is rendered with. CODEC reads
 * them from data, and any absent field takes DEFAULT's value, so an empty object yields DEFAULT.
 * encode and decode send the same fields over the network in a fixed order.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;

public record BattleSceneRenderSettings(
        int skyLight,
        int blockLight,
        float shade,
        BattleSceneTimeSettings time,
        BattleSceneWeatherSettings weather
) {
    public static final BattleSceneRenderSettings DEFAULT = new BattleSceneRenderSettings(
            15,
            15,
            0.9f,
            BattleSceneTimeSettings.DEFAULT,
            BattleSceneWeatherSettings.DEFAULT
    );
    /**
     * The codec limits both light levels to 0 through 15 and accepts any shade value; decode from
     * the network applies no range check.
     */
    public static final Codec<BattleSceneRenderSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 15).optionalFieldOf("sky_light", DEFAULT.skyLight).forGetter(BattleSceneRenderSettings::skyLight),
            Codec.intRange(0, 15).optionalFieldOf("block_light", DEFAULT.blockLight).forGetter(BattleSceneRenderSettings::blockLight),
            Codec.FLOAT.optionalFieldOf("shade", DEFAULT.shade).forGetter(BattleSceneRenderSettings::shade),
            BattleSceneTimeSettings.CODEC.optionalFieldOf("time", DEFAULT.time).forGetter(BattleSceneRenderSettings::time),
            BattleSceneWeatherSettings.CODEC.optionalFieldOf("weather", DEFAULT.weather).forGetter(BattleSceneRenderSettings::weather)
    ).apply(instance, BattleSceneRenderSettings::new));

    /**
     * Reads in the order encode writes: two VarInt light levels, the shade float, then time and
     * weather.
     */
    public static BattleSceneRenderSettings decode(FriendlyByteBuf buffer) {
        return new BattleSceneRenderSettings(
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readFloat(),
                BattleSceneTimeSettings.decode(buffer),
                BattleSceneWeatherSettings.decode(buffer)
        );
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeVarInt(skyLight);
        buffer.writeVarInt(blockLight);
        buffer.writeFloat(shade);
        time.encode(buffer);
        weather.encode(buffer);
    }
}
