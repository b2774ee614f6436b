package com.pixelmonmod.pixelmon.api.pokedex.status;

/**
 * How far a Pokédex entry is filled in: not yet met, seen, or caught (caught counts as seen).
 */
public enum PokedexRegistrationStatus {
    UNKNOWN,
    SEEN,
    CAUGHT;

    public boolean hasSeen() {
        return this == SEEN || this == CAUGHT;
    }

    public boolean hasCaught() {
        return this == CAUGHT;
    }

    /**
     * Whether this status reaches the given one: caught matches seen, anything matches unknown.
     */
    public boolean matches(PokedexRegistrationStatus status) {
        return this.ordinal() >= status.ordinal();
    }
}
