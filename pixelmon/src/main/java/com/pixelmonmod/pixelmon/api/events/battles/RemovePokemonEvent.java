package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Fired whenever a pokemon is removed from a battle.
 *
 */

public class RemovePokemonEvent extends BattleEvent {

    private final PixelmonWrapper pokemon;

    /**
     * Creates a new Remove Pokemon event.
     *
     * @param controller
     *            The battle controller.
     * @param pokemon
     *            The removed Pixelmon.
     */
    public RemovePokemonEvent(BattleController controller, PixelmonWrapper pokemon) {
        // Implements no cancellation interface, so listeners can only observe the removal. The
        // wrapper is stored without a null check.
        super(controller);

        this.pokemon = pokemon;
    }

    /**
     * The Pixelmon that was removed from the battle.
     *
     * @return the Pixelmon
     */
    public PixelmonWrapper getPokemon() {
        return this.pokemon;
    }
}
