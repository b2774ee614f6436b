package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * This event is fired when a Pixelmon is healed during a battle.
 *
 */

public class HealPokemonEvent extends BattleEvent {

    private final PixelmonWrapper pokemon;
    private final int previousHealth;
    private final int currentHealth;
    private final int amount;


    /**
     * Values are stored as given; nothing checks that amount equals currentHealth minus
     * previousHealth. For example, 40 to 70 implies 30 only if the caller passes 30.
     */
    public HealPokemonEvent(BattleController battleController, PixelmonWrapper pokemon, int previousHealth, int currentHealth, int amount) {
        super(battleController);
        this.pokemon = pokemon;
        this.previousHealth = previousHealth;
        this.currentHealth = currentHealth;
        this.amount = amount;
    }

    /**
     * PixelmonWrapper that was healed
     *
     * @return the pixelmon
     */
    public PixelmonWrapper getPokemon() {
        return pokemon;
    }

    /**
     * The health the pixelmon previously had before healing
     *
     * @return the previousHealth
     */
    public int getPreviousHealth() {
        return previousHealth;
    }

    /**
     * The health the pixelmon currently has after healing
     *
     * @return the currentHealth
     */
    public int getCurrentHealth() {
        return currentHealth;
    }

    /**
     * The amount of health the pixelmon was healed
     *
     * @return the amount
     */
    public int getAmount() {
        return amount;
    }
}
