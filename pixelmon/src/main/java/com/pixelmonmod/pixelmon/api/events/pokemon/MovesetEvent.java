package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import net.neoforged.bus.api.Event;

/**
 * A Pokémon's moveset changes.
 */
public abstract class MovesetEvent extends Event {
    public final Pokemon pokemon;

    protected MovesetEvent(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    /**
     * The Pokémon has forgotten a move.
     */
    public static class ForgotMoveEvent extends MovesetEvent {
        public final Attack forgottenAttack;

        public ForgotMoveEvent(Pokemon pokemon, Attack forgottenAttack) {
            super(pokemon);
            this.forgottenAttack = forgottenAttack;
        }
    }

    /**
     * The Pokémon has learnt a move, in place of replacedAttack (null when a free slot took it).
     */
    public static class LearntMoveEvent extends MovesetEvent {
        public final Attack replacedAttack;
        public final Attack learntAttack;

        public LearntMoveEvent(Pokemon pokemon, Attack replacedAttack, Attack learntAttack) {
            super(pokemon);
            this.replacedAttack = replacedAttack;
            this.learntAttack = learntAttack;
        }
    }
}
