package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The palettes (colourings) one gender of a form can have. The first palette is the default one.
 */
public class GenderProperties {

    protected Gender gender;
    protected ImmutableList<PaletteProperties> palettes;

    public GenderProperties(Gender gender, List<PaletteProperties> palettes) {
        this.gender = gender;
        this.palettes = ImmutableList.copyOf(palettes);
    }

    public Gender getGender() {
        return this.gender;
    }

    /** The palettes in order, the default first (a copy: changing it leaves these properties as they are). */
    public PaletteProperties[] getPalettes() {
        return this.palettes.toArray(new PaletteProperties[0]);
    }

    /**
     * The palette of this name, without case; the default palette for a null name; null when there is none.
     */
    @Nullable
    public PaletteProperties getPalette(String name) {
        if (name == null) {
            return this.getDefaultPalette();
        }
        for (PaletteProperties palette : this.palettes) {
            if (palette.getName().equalsIgnoreCase(name)) {
                return palette;
            }
        }
        return null;
    }

    @Nullable
    public PaletteProperties getDefaultPalette() {
        return this.palettes.isEmpty() ? null : this.palettes.get(0);
    }

    public boolean isDefaultPalette(PaletteProperties palette) {
        return palette != null && palette.equals(this.getDefaultPalette());
    }

    public boolean hasPalette(String name) {
        return this.getPalette(name) != null;
    }
}
