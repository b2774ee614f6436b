package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.core.Holder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Base class for all the Pixelmon Terastallization events
 *
 */
public abstract class TerastallizeEvent extends Event {
    /**
     * Protected and not final, so subclasses may reassign it; this class declares no getter for
     * it.
     */
    protected Holder<Type> teraType;

    protected TerastallizeEvent(Holder<Type> teraType) {
        this.teraType = teraType;
    }

    /**
     * Base class for the events posted when a Pokemon Terastallizes in a battle.
     *
     */
    public abstract static class BattleEvolve extends TerastallizeEvent {
        protected final PixelmonWrapper pw;

        /**
         * Pre and Post share this constructor, so both carry the same wrapper and Tera type.
         */
        protected BattleEvolve(PixelmonWrapper pw, Holder<Type> teraType) {
            super(teraType);
            this.pw = pw;
        }

        /**
         * @return the pokemon that Terastallizes
         */
        public PixelmonWrapper getPokemon() {
            return this.pw;
        }

        /**
         * Posted right before a Pokemon is about to be Terastallized in the battle.
         *
         * This event can be cancelled.
         */
        public static class Pre extends BattleEvolve implements ICancellableEvent {
            /**
             * Only Pre is cancellable; Post implements no cancellation interface.
             */
            public Pre(PixelmonWrapper pw, Holder<Type> teraType) {
                super(pw, teraType);
            }
        }

        /**
         * Posted just after a Pokemon is Terastallized in the battle.
         */
        public static class Post extends BattleEvolve {
            public Post(PixelmonWrapper pw, Holder<Type> teraType) {
                super(pw, teraType);
            }
        }
    }

}
