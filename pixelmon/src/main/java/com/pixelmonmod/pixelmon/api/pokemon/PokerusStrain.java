package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.Locale;

/**
 * The strain of Pokérus a Pokémon carries. Each strain stays infectious for its number of (game) days.
 */
public enum PokerusStrain {
    UNINFECTED(0),
    A(1),
    B(2),
    C(3),
    D(4);

    /**
     * Seconds in a game day (24000 ticks).
     */
    public static final int SECONDS_PER_DAY = 1200;

    private final int days;

    PokerusStrain(int days) {
        this.days = days;
    }

    public int getDays() {
        return this.days;
    }

    public int getInfectiousSeconds() {
        return this.days * SECONDS_PER_DAY;
    }

    public String getTranslationKey() {
        return "pixelmon.pokerus.strain." + this.name().toLowerCase(Locale.ROOT);
    }
}
