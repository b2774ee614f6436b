package com.pixelmonmod.pixelmon.api.events.legendary;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events of Zygarde cells and cores.
 */
public abstract class ZygardeEvent extends Event {
    public final ServerPlayer player;

    protected ZygardeEvent(ServerPlayer player) {
        this.player = player;
    }

    /**
     * A player assembles a Zygarde at a reassembly unit.
     */
    public abstract static class Assemble extends ZygardeEvent {
        protected Assemble(ServerPlayer player) {
            super(player);
        }

        /**
         * A new Zygarde is made from collected cells and cores.
         */
        public abstract static class New extends Assemble {
            public final int cells;

            protected New(ServerPlayer player, int cells) {
                super(player);
                this.cells = cells;
            }

            /**
             * Before assembling. Cancelling stops it.
             */
            public static class Start extends New implements ICancellableEvent {
                public Start(ServerPlayer player, int cells) {
                    super(player, cells);
                }
            }

            /**
             * The Zygarde has been made.
             */
            public static class End extends New {
                public final Pokemon pokemon;

                public End(ServerPlayer player, int cells, Pokemon pokemon) {
                    super(player, cells);
                    this.pokemon = pokemon;
                }
            }
        }
    }
}
