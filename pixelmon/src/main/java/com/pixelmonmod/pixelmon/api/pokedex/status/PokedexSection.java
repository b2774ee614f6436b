package com.pixelmonmod.pixelmon.api.pokedex.status;

import java.util.List;

/**
 * The parts of a Pokédex entry that can be unlocked one by one; a caught entry shows them all.
 */
public enum PokedexSection {
    DESCRIPTION,
    MODEL,
    BASE_STATS,
    TYPE_EFFECTIVENESS,
    ABILITIES,
    EV_YIELDS,
    EVOLUTIONS,
    FORMS,
    PALETTES,
    MOVES,
    TMS,
    SPAWNING,
    DROPS,
    DAYCARE;

    public static final List<PokedexSection> ALL = List.of(values());
}
