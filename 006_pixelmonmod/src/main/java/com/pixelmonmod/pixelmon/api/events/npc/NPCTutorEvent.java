/*
 * Defines events about a player dealing with a tutor NPC. The base event carries the player and
 * the tutor. CollectLearnableMoves adds the Pokémon and the list of moves it can learn. Its
 * cancellable Pre subclass lets listeners add to that list or swap it. Post has no setters, so its
 * listeners can only read the list.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class NPCTutorEvent extends Event {
    protected final PlayerEntity player;
    protected final NPCTutor npc;

    public NPCTutorEvent(PlayerEntity player, NPCTutor npc) {
        this.player = player;
        this.npc = npc;
    }

    public PlayerEntity getPlayer() {
        return this.player;
    }

    public NPCTutor getNpc() {
        return this.npc;
    }

    public static class CollectLearnableMoves extends NPCTutorEvent {
        protected final Pokemon pokemon;
        /**
         * This field is not final so that Pre.setLearnableMoves can swap the whole list.
         */
        protected List<NPCTutor.LearnableMove> learnableMoves;

        public CollectLearnableMoves(PlayerEntity player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
            super(player, npc);
            this.pokemon = pokemon;
            // The list is stored by reference, not copied, so moves added through Pre go into the
            // caller's own list.
            this.learnableMoves = learnableMoves;
        }

        public Pokemon getPokemon() {
            return this.pokemon;
        }

        public List<NPCTutor.LearnableMove> getLearnableMoves() {
            return this.learnableMoves;
        }

        @Cancelable
        public static class Pre extends CollectLearnableMoves {

            public Pre(PlayerEntity player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }

            public void addLearnableMoves(NPCTutor.LearnableMove... moves) {
                // The moves are appended to whatever list is current, which after
                // setLearnableMoves is the new one. A fixed-size or unmodifiable list would throw
                // UnsupportedOperationException here.
                this.learnableMoves.addAll(Arrays.asList(moves));
            }

            /**
             * After a swap, the caller's original list is no longer changed, so the result is only
             * visible through getLearnableMoves.
             */
            public void setLearnableMoves(List<NPCTutor.LearnableMove> learnableMoves) {
                this.learnableMoves = learnableMoves;
            }
        }

        public static class Post extends CollectLearnableMoves {

            public Post(PlayerEntity player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }
        }
    }
}
