/*
 * Non-cancellable event wrapping a single Pokemon, fixed at construction and returned by
 * getPokemon.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.neoforged.bus.api.Event;

public class RotomFormChangeEvent  extends Event {
    private final Pokemon pokemon;

    public RotomFormChangeEvent(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return this.pokemon; }
}
