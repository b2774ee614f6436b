package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.Optional;

/**
 * While species files are read, holds the first palette read so the palettes after it can take what they leave
 * out from it. Cleared before each species is read.
 */
public class DataCopier {

    private static final ThreadLocal<PaletteProperties> PALETTE = new ThreadLocal<>();

    public static Optional<PaletteProperties> getPalette() {
        return Optional.ofNullable(PALETTE.get());
    }

    public static void setPalette(PaletteProperties palette) {
        PALETTE.set(palette);
    }

    public static void clear() {
        PALETTE.remove();
    }
}
