/*
 * Defines events for teaching a move to a Pokémon. The base event carries the player and the
 * Pokémon. CanLearnMove adds the move and can be cancelled. MoveLearnt adds the teaching NPC and
 * the move, and has cancellable Pre and plain Post forms. Every field is final and there are no
 * setters, so listeners can cancel events but cannot change the move, the NPC or the Pokémon.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class TeachMoveEvent extends Event {
    protected final PlayerEntity player;
    protected final Pokemon pokemon;

    public TeachMoveEvent(PlayerEntity player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    @Cancelable
    public static class CanLearnMove extends TeachMoveEvent {
        /**
         * This field is kept apart from MoveLearnt's own attack field because the two classes are
         * siblings, not parent and child.
         */
        protected final ImmutableAttack attack;

        public CanLearnMove(PlayerEntity player, Pokemon pokemon, ImmutableAttack attack) {
            super(player, pokemon);
            this.attack = attack;
        }

        public ImmutableAttack getAttack() {
            return attack;
        }
    }

    public static class MoveLearnt extends TeachMoveEvent {
        protected final NPCEntity npc;
        protected final ImmutableAttack attack;

        public MoveLearnt(PlayerEntity player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
            super(player, pokemon);
            this.npc = npc;
            this.attack = attack;
        }

        public NPCEntity getNpc() {
            return npc;
        }

        public ImmutableAttack getAttack() {
            return attack;
        }

        /**
         * Called before the move is learnt.
         */
        @Cancelable
        public static class Pre extends MoveLearnt {

            /**
             * Every argument goes straight to MoveLearnt, so this form differs from Post only in
             * being cancellable.
             */
            public Pre(PlayerEntity player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }

        /**
         * Called after the move is learnt.
         */
        public static class Post extends MoveLearnt {

            /**
             * Post takes the same four values as Pre, so a listener reads the same NPC and move in
             * both.
             */
            public Post(PlayerEntity player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }
    }
}
