/*
 * Defines the battle knockout events on top of BattleEvent, which receives the battle controller
 * through super. Both the attacker and the knocked-out Pokémon are kept as battle wrappers.
 * Neither Pre nor Post implements ICancellableEvent, so listeners can observe a knockout but
 * cannot stop it.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A Pokémon is knocked out in battle by another.
 */
public abstract class PixelmonKnockoutEvent extends BattleEvent {
    /**
     * source is the attacker and pokemon is the one knocked out. Both have the same type, so
     * swapping the constructor arguments still compiles but reverses what the two getters return.
     */
    private final PixelmonWrapper source;
    private final PixelmonWrapper pokemon;

    protected PixelmonKnockoutEvent(BattleController battleController, PixelmonWrapper source, PixelmonWrapper pokemon) {
        super(battleController);
        this.source = source;
        this.pokemon = pokemon;
    }

    /**
     * The Pokémon that knocked it out.
     */
    public PixelmonWrapper getSource() {
        return this.source;
    }

    /**
     * The Pokémon knocked out.
     */
    public PixelmonWrapper getPokemon() {
        return this.pokemon;
    }

    public static class Pre extends PixelmonKnockoutEvent {
        public Pre(BattleController battleController, PixelmonWrapper source, PixelmonWrapper pokemon) {
            super(battleController, source, pokemon);
        }
    }

    public static class Post extends PixelmonKnockoutEvent {
        public Post(BattleController battleController, PixelmonWrapper source, PixelmonWrapper pokemon) {
            super(battleController, source, pokemon);
        }
    }
}
