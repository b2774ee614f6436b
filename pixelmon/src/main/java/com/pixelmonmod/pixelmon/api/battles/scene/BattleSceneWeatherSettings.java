/*
 * Pairs a setting mode with a weather. In data the mode is required and the weather defaults to
 * CLEAR. DEFAULT follows the world and holds CLEAR. Over the network the mode is sent first, then
 * the weather.
 */
package com.pixelmonmod.pixelmon.api.battles.scene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;

public record BattleSceneWeatherSettings(BattleSceneSettingMode mode, BattleSceneWeather weather) {
    public static final BattleSceneWeatherSettings DEFAULT = new BattleSceneWeatherSettings(
            BattleSceneSettingMode.WORLD_MATCHING,
            BattleSceneWeather.CLEAR
    );
    public static final Codec<BattleSceneWeatherSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BattleSceneSettingMode.CODEC.fieldOf("mode").forGetter(BattleSceneWeatherSettings::mode),
            BattleSceneWeather.CODEC.optionalFieldOf("weather", DEFAULT.weather()).forGetter(BattleSceneWeatherSettings::weather)
    ).apply(instance, BattleSceneWeatherSettings::new));

    /**
     * Reads the mode before the weather, matching encode.
     */
    public static BattleSceneWeatherSettings decode(FriendlyByteBuf buffer) {
        return new BattleSceneWeatherSettings(BattleSceneSettingMode.decode(buffer), BattleSceneWeather.decode(buffer));
    }

    public void encode(FriendlyByteBuf buffer) {
        mode.encode(buffer);
        weather.encode(buffer);
    }
}
