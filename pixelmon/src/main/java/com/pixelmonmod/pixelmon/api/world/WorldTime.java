package com.pixelmonmod.pixelmon.api.world;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.mojang.serialization.DataResult;

import java.util.Locale;

/**
 * The parts of a Minecraft day that spawning and other conditions name; which ticks belong to which
 * part is given by time segments. Written in data as the lower-case name.
 */
public enum WorldTime implements ITranslatable {
    DAWN,
    MORNING,
    DAY,
    MIDDAY,
    AFTERNOON,
    DUSK,
    NIGHT,
    MIDNIGHT;

    public static final Codec<WorldTime> CODEC = Codec.STRING.comapFlatMap(
            name -> {
                for (WorldTime time : values()) {
                    if (time.name().equalsIgnoreCase(name)) {
                        return DataResult.success(time);
                    }
                }
                return DataResult.error(() -> "Unknown world time: " + name);
            },
            time -> time.name().toLowerCase(Locale.ROOT));

    @Override
    public String getTranslationKey() {
        return "pixelmon.time." + this.name().toLowerCase(Locale.ROOT);
    }
}
