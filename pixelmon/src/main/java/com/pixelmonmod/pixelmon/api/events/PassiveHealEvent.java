package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A party Pokémon heals on its own outside battle (over time, or while its owner sleeps).
 */
public abstract class PassiveHealEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;

    protected PassiveHealEvent(ServerPlayer player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Before the heal. Cancelling skips it.
     */
    public static class Pre extends PassiveHealEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon) {
            super(player, pokemon);
        }
    }

    /**
     * After the heal, with what it did.
     */
    public static class Post extends PassiveHealEvent {
        private final boolean healed;
        private final boolean revived;
        private final boolean curedOfStatus;

        public Post(ServerPlayer player, Pokemon pokemon, boolean healed, boolean revived, boolean curedOfStatus) {
            super(player, pokemon);
            this.healed = healed;
            this.revived = revived;
            this.curedOfStatus = curedOfStatus;
        }

        /**
         * Health was restored.
         */
        public boolean wasHealed() {
            return this.healed;
        }

        /**
         * The Pokémon had fainted and no longer has.
         */
        public boolean wasRevived() {
            return this.revived;
        }

        public boolean wasCuredOfStatus() {
            return this.curedOfStatus;
        }
    }
}
