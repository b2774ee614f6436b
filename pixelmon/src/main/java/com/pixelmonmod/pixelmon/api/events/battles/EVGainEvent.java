package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon gains effort values from defeating another in battle.
 */
public abstract class EVGainEvent extends Event {
    private final Pokemon pokemon;
    private final Pokemon faintedPokemon;
    private final EVYields originalEVYields;
    protected EVYields evYields;

    protected EVGainEvent(Pokemon pokemon, Pokemon faintedPokemon, EVYields originalEVYields, EVYields evYields) {
        this.pokemon = pokemon;
        this.faintedPokemon = faintedPokemon;
        this.originalEVYields = originalEVYields;
        this.evYields = evYields;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * The defeated Pokémon, or null when the EVs do not come from one.
     */
    public Pokemon getFaintedPokemon() {
        return this.faintedPokemon;
    }

    /**
     * The yields before held items and Pokérus boosted them.
     */
    public EVYields getOriginalEVYields() {
        return this.originalEVYields;
    }

    /**
     * The yields the Pokémon receives.
     */
    public EVYields getEvYields() {
        return this.evYields;
    }

    /**
     * Before the EVs are added. The yields may be changed; cancelling adds none.
     */
    public static class Pre extends EVGainEvent implements ICancellableEvent {
        public Pre(Pokemon pokemon, Pokemon faintedPokemon, EVYields originalEVYields, EVYields evYields) {
            super(pokemon, faintedPokemon, originalEVYields, evYields);
        }

        public void setEvYields(EVYields evYields) {
            this.evYields = evYields;
        }
    }

    public static class Post extends EVGainEvent {
        public Post(Pokemon pokemon, Pokemon faintedPokemon, EVYields originalEVYields, EVYields evYields) {
            super(pokemon, faintedPokemon, originalEVYields, evYields);
        }
    }
}
