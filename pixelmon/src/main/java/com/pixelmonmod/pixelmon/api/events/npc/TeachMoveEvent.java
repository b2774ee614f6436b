package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events regarding teaching moves to Pokemon via certain means.
 */
public class TeachMoveEvent extends Event {

    /**
     * Final in the base type, so no subclass or listener can change which player or Pokemon an
     * event refers to.
     */
    protected final Player player;
    protected final Pokemon pokemon;

    public TeachMoveEvent(Player player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    /**
     * Gets the player initiating the player event.
     *
     * @return a Player instance
     */
    public Player getPlayer() { return this.player; }

    /**
     * Gets the pokemon being taught the move in the event.
     *
     * @return a Pokemon instance
     */
    public Pokemon getPokemon() { return this.pokemon; }

    /**
     * Called when a player has both a target {@link #pokemon} and a selected {@link #attack} that can be taught. This event is
     * {@linkplain ICancellableEvent cancellable}, and cancelling the event will stop the interaction from occurring.
     */
    public static class CanLearnMove extends TeachMoveEvent implements ICancellableEvent {

        /**
         * Final with no setter: listeners can only veto the teaching by cancelling, not swap the
         * move.
         */
        protected final ImmutableAttack attack;

        public CanLearnMove(Player player, Pokemon pokemon, ImmutableAttack attack) {
            super(player, pokemon);
            this.attack = attack;
        }

        /**
         * Gets the attack chosen in the event. This attack can either:
         * <ul>
         *     <li>Replace a move in the event's {@link #pokemon} if they have the maximum number of moves.</li>
         *     <li>Add entirely if they have room for the move.</li>
         * </ul>
         *
         * @return an ImmutableAttack instance
         */
        public ImmutableAttack getAttack() { return this.attack; }
    }

    /**
     * Called when a {@link #pokemon} learns a new move from an NPC. Both Pre and Post events exist here -
     * Pre can be canceled by means of the {@linkplain ICancellableEvent cancellable interface}.
     */
    public static class MoveLearnt extends TeachMoveEvent {

        /**
         * MoveLearnt itself is not cancellable. Only its Pre subclass implements
         * ICancellableEvent, so cancelling has to be done on Pre.
         */
        protected final NPC npc;
        protected final ImmutableAttack attack;

        public MoveLearnt(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
            super(player, pokemon);
            this.npc = npc;
            this.attack = attack;
        }

        /**
         * @return the NPC that taught the move to the pokemon
         */
        public NPC getNpc() {
            return this.npc;
        }

        /**
         * @return the learned attack
         */
        public ImmutableAttack getAttack() {
            return this.attack;
        }

        /**
         * See {@link TeachMoveEvent.MoveLearnt}.
         */
        public static class Pre extends MoveLearnt implements ICancellableEvent {
            public Pre(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }

        /**
         * See {@link TeachMoveEvent.MoveLearnt}.
         */
        public static class Post extends MoveLearnt {
            public Post(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }
    }

    /**
     * Called when a player uses a technical machine on a {@link #pokemon}.
     */
    public static class TechnicalMove extends TeachMoveEvent {

        /**
         * Not cancellable, and the attack is final, so listeners can only observe a technical
         * machine use.
         */
        protected final ImmutableAttack attack;

        public TechnicalMove(Player player, Pokemon pokemon, ImmutableAttack attack) {
            super(player, pokemon);
            this.attack = attack;
        }

        public ImmutableAttack getAttack() {
            return this.attack;
        }
    }
}
