/*
 * Gives the holder a 30% chance each turn of a fractional priority bonus of 0.2. The roll happens
 * at most once per turn, and the start-of-turn hook resets both fields so the next turn rolls
 * again.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

public class QuickDraw extends AbstractAbility {

    protected float priorityModifier = 0.0f;
    protected boolean checkedThisTurn = false;

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        this.checkedThisTurn = false;
        this.priorityModifier = 0.0f;
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // Later priority queries in the same turn reuse the stored result instead of rolling
        // again.
        if (!this.checkedThisTurn) {
            this.checkedThisTurn = true;
            // The roll comes before the alive check, so a fainted holder still uses up a random
            // draw but gets no bonus.
            if (pokemon.bc.randomness().rollAbilityEffect(0.3f) && pokemon.isAlive()) {
                pokemon.bc.sendToAll("pixelmon.abilities.quickdraw", pokemon.getDisplayName());
                this.priorityModifier = 0.2f;
            }
        }
        // On success a priority of 0 becomes 0.2 and is flagged fractional; otherwise the priority
        // comes back unchanged with the flag false.
        fractional.setValue(this.priorityModifier != 0.0f);
        return priority + this.priorityModifier;
    }
}
