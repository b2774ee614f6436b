/*
 * Defines the Pokérus events, with a base holding the party storage and Spread adding the carrier
 * and the newly infected Pokémon, all as public final fields. Spread is abstract, so only its Pre
 * stage, which can be cancelled, and its Post stage can be posted.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events about Pokérus.
 */
public abstract class PokerusEvent extends Event {
    public final PlayerPartyStorage party;

    protected PokerusEvent(PlayerPartyStorage party) {
        this.party = party;
    }

    /**
     * Pokérus spreads from one party Pokémon to another.
     */
    public abstract static class Spread extends PokerusEvent {
        public final Pokemon carrier;
        /**
         * carrier passes the virus on and infected receives it. Both have the same type, so
         * swapping the constructor arguments still compiles but reverses the two roles.
         */
        public final Pokemon infected;

        protected Spread(PlayerPartyStorage party, Pokemon carrier, Pokemon infected) {
            super(party);
            this.carrier = carrier;
            this.infected = infected;
        }

        /**
         * Before it spreads. Cancelling stops it.
         */
        public static class Pre extends Spread implements ICancellableEvent {
            public Pre(PlayerPartyStorage party, Pokemon carrier, Pokemon infected) {
                super(party, carrier, infected);
            }
        }

        public static class Post extends Spread {
            public Post(PlayerPartyStorage party, Pokemon carrier, Pokemon infected) {
                super(party, carrier, infected);
            }
        }
    }
}
