package com.pixelmonmod.pixelmon.api.world;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.mojang.serialization.DataResult;

import java.util.Locale;

/**
 * The weather a condition can ask for: clear, rain, or a thunderstorm. Written in data as the
 * lower-case name.
 */
public enum WeatherType implements ITranslatable {
    CLEAR,
    RAIN,
    STORM;

    public static final Codec<WeatherType> CODEC = Codec.STRING.comapFlatMap(
            name -> {
                for (WeatherType type : values()) {
                    if (type.name().equalsIgnoreCase(name)) {
                        return DataResult.success(type);
                    }
                }
                return DataResult.error(() -> "Unknown weather type: " + name);
            },
            type -> type.name().toLowerCase(Locale.ROOT));

    @Override
    public String getTranslationKey() {
        return "pixelmon.weather." + this.name().toLowerCase(Locale.ROOT);
    }
}
