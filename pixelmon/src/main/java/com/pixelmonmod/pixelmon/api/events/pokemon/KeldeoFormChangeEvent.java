/*
 * Non-cancellable event holding a Pokemon and an ImmutableAttack, both set once by the constructor
 * and read through plain getters.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import net.neoforged.bus.api.Event;

public class KeldeoFormChangeEvent extends Event {
    private final Pokemon pokemon;
    private final ImmutableAttack attack;

    public KeldeoFormChangeEvent(Pokemon pokemon, ImmutableAttack attack) {
        this.pokemon = pokemon;
        this.attack = attack;
    }

    public Pokemon getPokemon() { return this.pokemon; }
    public ImmutableAttack getAttack() { return this.attack; }
}
