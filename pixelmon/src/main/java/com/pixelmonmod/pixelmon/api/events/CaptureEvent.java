package com.pixelmonmod.pixelmon.api.events;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Base class for all the Pixelmon capture events.
 *
 */
public abstract class CaptureEvent extends Event {

    /**
     * Holds the player passed in; no null check is made on it.
     */
    protected final ServerPlayer player;
    /**
     * The only field that is not final, so setPokemon can replace the Pokemon after the event is
     * built.
     */
    protected Pokemon pokemon;
    /**
     * Exactly one of pokeBallEntity and pokeBall is set by the constructors; the other is left
     * null.
     */
    protected final PokeBallEntity pokeBallEntity;
    protected final PokeBall pokeBall;

    /**
     * Thrown-ball form: pokeBall stays null, so getPokeBall reads the ball type from the entity.
     */
    protected CaptureEvent(ServerPlayer player, Pokemon pokemon, PokeBallEntity pokeBall) {
        this.player = player;
        this.pokemon = pokemon;
        this.pokeBallEntity = pokeBall;
        this.pokeBall = null;
    }

    /**
     * Ball-type form: pokeBallEntity stays null, so getPokeBallEntity returns null for these
     * events.
     */
    protected CaptureEvent(ServerPlayer player, Pokemon pokemon, PokeBall ball) {
        this.player = player;
        this.pokemon = pokemon;
        this.pokeBallEntity = null;
        this.pokeBall = ball;
    }

    /**
     * @return the player related to this event
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * @return the pokemon involved in the event
     */
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * @return the PokeBall entity involved in the event
     */
    public PokeBallEntity getPokeBallEntity() {
        // Returns null for events built from a PokeBall rather than an entity.
        return this.pokeBallEntity;
    }

    /**
     * @return the PokeBall type involved in this event
     */
    public PokeBall getPokeBall() {
        // An explicitly given ball type wins; otherwise the entity is asked. An event built with a
        // null entity and no ball type has nothing to fall back on and throws here.
        if (pokeBall != null) {
            return pokeBall;
        }
        return pokeBallEntity.getBallType();
    }

    /**
     * Set the Pokemon involved in the capture, can't be set to null
     * @param pokemon the new Pokemon
     */
    public void setPokemon(Pokemon pokemon) {
        // Throws NullPointerException before assigning, so a rejected call leaves the current
        // Pokemon in place.
        Preconditions.checkNotNull(pokemon, "Pokemon cannot be null");
        this.pokemon = pokemon;
    }

    /**
     * Posted when a player first throws a Pokeball at a Pokemon
     *
     * This event fires before the capture calculations are started but after they've been initialized, allowing the calculations to be altered.
     *
     * This event is cancellable.
     *
     */
    public static class StartCapture extends CaptureEvent implements ICancellableEvent {
        /**
         * The reference is fixed; listeners receive this same CaptureValues instance used for the
         * calculations.
         */
        private final CaptureValues values;

        public StartCapture(ServerPlayer player, Pokemon pokemon, PokeBallEntity pokeBall, CaptureValues values) {
            super(player, pokemon, pokeBall);
            this.values = values;
        }

        public StartCapture(ServerPlayer player, Pokemon pokemon, PokeBall ball, CaptureValues values) {
            super(player, pokemon, ball);
            this.values = values;
        }

        /**
         * @return the values used to perform the capture calculations
         */
        public CaptureValues getCaptureValues() {
            return this.values;
        }
    }

    /**
     * Posted when a player starts a capture in a Dynamax or Raid battle.
     *
     * This event fires before the capture calculations are started but after they've been initialized, allowing the calculations to be altered.
     *
     * This event is cancellable.
     *
     */
    public static class StartRaidCapture extends StartCapture implements ICancellableEvent {
        private final RaidData raid;

        /**
         * Raid captures always use the ball-type form, so getPokeBallEntity returns null for them.
         */
        public StartRaidCapture(ServerPlayer player, Pokemon raidPokemon, PokeBall pokeBall, RaidData raid, CaptureValues values) {
            super(player, raidPokemon, pokeBall, values);
            this.raid = raid;
        }

        /**
         * @return the raid Pokemon that will be caught
         */
        public Pokemon getRaidPokemon() {
            // Reads the shared pokemon field, so it reflects any replacement made through
            // setPokemon.
            return this.pokemon;
        }

        /**
         * @return the Raid details
         */
        public RaidData getRaid() {
            return this.raid;
        }
    }

    /**
     * Posted when a player successfully catches a Pokemon
     *
     * This event fires after the pokemon has been caught but before it is added to the Player Storage
     *
     * This event is cancellable.
     *
     */
    public static class SuccessfulCapture extends CaptureEvent implements ICancellableEvent {
        public SuccessfulCapture(ServerPlayer player, Pokemon pokemon, PokeBallEntity pokeBall) {
            super(player, pokemon, pokeBall);
        }

        public SuccessfulCapture(ServerPlayer player, Pokemon pokemon, PokeBall ball) {
            super(player, pokemon, ball);
        }
    }

    /**
     * Posted when a player successfully catches a Pokemon in a Dynamax or Raid battle.
     *
     * This event fires after the pokemon has been caught but before it is added to the Player Storage
     *
     * This event is cancellable.
     *
     */
    public static class SuccessfulRaidCapture extends SuccessfulCapture implements ICancellableEvent {
        private final RaidData raid;

        /**
         * Built from a ball type only, so there is no PokeBall entity for this event.
         */
        public SuccessfulRaidCapture(ServerPlayer player, Pokemon raidPokemon, PokeBall pokeBall, RaidData raid) {
            super(player, raidPokemon, pokeBall);
            this.raid = raid;
        }

        /**
         * @return the raid Pokemon that was caught
         */
        public Pokemon getRaidPokemon() {
            return this.pokemon;
        }

        /**
         * @return the Raid details
         */
        public RaidData getRaid() {
            return this.raid;
        }
    }

    /**
     * Posted when a player tries to capture a Pokemon, but the capture fails
     *
     * This event fires after the pokemon fails the capture calculations.
     *
     */
    public static class FailedCapture extends CaptureEvent {
        /**
         * Unlike the start and success events, this one does not implement ICancellableEvent.
         */
        public FailedCapture(ServerPlayer player, Pokemon pokemon, PokeBallEntity pokeBall) {
            super(player, pokemon, pokeBall);
        }

        public FailedCapture(ServerPlayer player, Pokemon pokemon, PokeBall ball) {
            super(player, pokemon, ball);
        }
    }

    /**
     * Posted when a player tries to capture a raid Pokemon in a Dynamax or Raid battle, but the capture fails.
     *
     * This event fires after the pokemon fails the capture calculations.
     *
     */
    public static class FailedRaidCapture extends FailedCapture {
        private final RaidData raid;

        /**
         * Ball-type form only, so getPokeBallEntity returns null here.
         */
        public FailedRaidCapture(ServerPlayer player, Pokemon raidPokemon, PokeBall ball, RaidData raid) {
            super(player, raidPokemon, ball);
            this.raid = raid;
        }

        /**
         * @return the raid Pokemon that the capture was attempted on
         */
        public Pokemon getRaidPokemon() {
            return this.pokemon;
        }

        /**
         * @return the Raid details
         */
        public RaidData getRaid() {
            return this.raid;
        }
    }
}
