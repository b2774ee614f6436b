/*
 * Forge event types fired around a Pokémon's ribbons: changing which ribbon is displayed,
 * receiving a ribbon, and removing one. Each action has a Pre and a Post subclass, and all of them
 * share the Pokémon and ribbon stored in this base class. Pre is marked cancelable and is the only
 * variant with setters, so listeners can cancel it or replace the ribbon and display flag it
 * carries. Post holds only the values it was constructed with.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.event;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;

import javax.annotation.Nullable;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RibbonEvent extends Event {
    protected final Pokemon pokemon;
    /**
     * Unlike pokemon this field is not final, so each Pre subclass's setRibbon can replace it; the
     * Pokémon itself can never be swapped.
     */
    protected Ribbon ribbon;
    
    public RibbonEvent(Pokemon pokemon, Ribbon ribbon) {
        this.pokemon = pokemon;
        this.ribbon = ribbon;
    }
    
    public Pokemon getPokemon() {
        return pokemon;
    }
    
    public Ribbon getRibbon() {
        return ribbon;
    }
    
    public static class SetDisplayedRibbon extends RibbonEvent {
        protected final ServerPlayerEntity player;
        
        public SetDisplayedRibbon(Pokemon pokemon, Ribbon ribbon, ServerPlayerEntity player) {
            super(pokemon, ribbon);
            this.player = player;
        }
        
        /**
         * The constructor stores whatever player it is given, so callers reading this must allow
         * for null.
         */
        @Nullable
        public ServerPlayerEntity getPlayer() {
            return player;
        }
        
        /**
         * Cancelable through the Forge event bus, and its setter lets a listener replace the
         * ribbon the event carries.
         */
        @Cancelable
        public static class Pre extends SetDisplayedRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, ServerPlayerEntity player) {
                super(pokemon, ribbon, player);
            }
            
            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }
        }
        
        public static class Post extends SetDisplayedRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, ServerPlayerEntity player) {
                super(pokemon, ribbon, player);
            }
        }
    }
    
    public static class ReceiveRibbon extends RibbonEvent {
        /**
         * Not final, so Pre.setShouldDisplay can overwrite the value passed at construction.
         */
        protected boolean shouldDisplay;
        
        public ReceiveRibbon(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
            super(pokemon, ribbon);
            this.shouldDisplay = shouldDisplay;
        }
        
        public boolean isShouldDisplay() {
            return shouldDisplay;
        }
        
        /**
         * A listener can cancel this event, or change both the ribbon and whether it should be
         * displayed.
         */
        @Cancelable
        public static class Pre extends ReceiveRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
                super(pokemon, ribbon, shouldDisplay);
            }
            
            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }
            
            public void setShouldDisplay(boolean shouldDisplay) {
                this.shouldDisplay = shouldDisplay;
            }
        }
        
        public static class Post extends ReceiveRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
                super(pokemon, ribbon, shouldDisplay);
            }
        }
    }
    
    public static class RemoveRibbon extends RibbonEvent {
        /**
         * Whether the removed ribbon was the displayed one. On a Pre event a listener may have
         * overwritten it through setRemoveDisplayed.
         */
        protected boolean wasDisplay;
        
        public RemoveRibbon(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
            super(pokemon, ribbon);
            this.wasDisplay = wasDisplay;
        }
        
        public boolean wasDisplayed() {
            return wasDisplay;
        }
        
        @Cancelable
        public static class Pre extends RemoveRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
                super(pokemon, ribbon, wasDisplay);
            }
            
            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }
            
            /**
             * Writes the same wasDisplay field that wasDisplayed() returns.
             */
            public void setRemoveDisplayed(boolean wasDisplayed) {
                this.wasDisplay = wasDisplayed;
            }
        }
        
        public static class Post extends RemoveRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
                super(pokemon, ribbon, wasDisplay);
            }
        }
    }
}
