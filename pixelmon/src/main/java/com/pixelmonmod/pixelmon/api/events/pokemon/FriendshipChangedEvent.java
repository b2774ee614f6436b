package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.neoforged.bus.api.Event;

/**
 * A Pokémon's friendship has changed.
 */
public class FriendshipChangedEvent extends Event {
    private final Pokemon pokemon;
    private final int oldFriendship;
    private final int newFriendship;

    public FriendshipChangedEvent(Pokemon pokemon, int oldFriendship, int newFriendship) {
        this.pokemon = pokemon;
        this.oldFriendship = oldFriendship;
        this.newFriendship = newFriendship;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public int getOldFriendship() {
        return this.oldFriendship;
    }

    public int getNewFriendship() {
        return this.newFriendship;
    }

    /**
     * The change that took effect after the friendship was held within its bounds: new minus old.
     */
    public int getActualFriendshipChangeAmount() {
        return this.newFriendship - this.oldFriendship;
    }
}
