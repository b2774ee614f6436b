/*
 * The shared no-terrain value: it affects no Pokémon, has no turn count or messages, and every
 * copy request returns the single NONE instance.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The terrain of a field that has none.
 */
public class NoTerrain extends Terrain {

    public static final NoTerrain NONE = new NoTerrain();

    public NoTerrain() {
        super(StatusType.NoTerrain, -1, "", "");
    }

    @Override
    protected Terrain getNewInstance(int turns) {
        return NONE;
    }

    @Override
    public boolean affectsPokemon(PixelmonWrapper pw) {
        return false;
    }
}
