/*
 * Defines events for a battle Pokemon dynamaxing. A flag in the base class records whether the
 * form is gigantamax. BattleEvolve adds the battle wrapper and splits into a cancellable Pre and a
 * non-cancellable Post.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class DynamaxEvent extends Event {

    protected final boolean gigantamax;

    protected DynamaxEvent(boolean gigantamax) {
        this.gigantamax = gigantamax;
    }
    
    public boolean isGigantamax() {
        return this.gigantamax;
    }
    
    /**
     * Abstract, so listeners receive either Pre or Post and can register for one phase only.
     */
    public static abstract class BattleEvolve extends DynamaxEvent {

        protected final PixelmonWrapper pw;
        
        protected BattleEvolve(PixelmonWrapper pw, boolean gigantamax) {
            super(gigantamax);
            this.pw = pw;
        }

        /**
         * Returns the battle wrapper, not the stored Pokemon data object.
         */
        public PixelmonWrapper getPokemon() {
            return this.pw;
        }

        /**
         * This event is fired when a Pokemon is expanding in a battle.
         */
        public static class Pre extends BattleEvolve implements ICancellableEvent {
            public Pre(PixelmonWrapper pw, boolean gigantamax) {
                super(pw, gigantamax);
            }
        }
        
        /**
         * This event is fired when a Pokemon finished the expansion process in a battle.
         */
        public static class Post extends BattleEvolve {
            public Post(PixelmonWrapper pw, boolean gigantamax) {
                super(pw, gigantamax);
            }
        }
    }
}
