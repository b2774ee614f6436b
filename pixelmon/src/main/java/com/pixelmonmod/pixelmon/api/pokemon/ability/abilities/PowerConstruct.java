package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Power Construct: at the end of a turn on which Zygarde (10% or 50% Forme) is at half health or
 * less, it becomes its Complete Forme, keeping the health it had lost. It goes back to its forme
 * when the battle ends, keeping its health up to the lower maximum.
 */
public class PowerConstruct extends AbstractAbility {

    private Stats baseForm;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (this.baseForm != null || pokemon.getHealth() > pokemon.getMaxHealth() / 2
                || !(pokemon.getForm().isForm("ten_percent") || pokemon.getForm().isForm("fifty_percent"))) {
            return;
        }
        Stats complete = pokemon.getSpecies().getForm("complete");
        if (complete == null) {
            return;
        }
        int deficit = pokemon.getHealthDeficit();
        this.baseForm = pokemon.getForm();
        sendActivatedMessage(pokemon);
        pokemon.setForm(complete);
        pokemon.setHealth(pokemon.getMaxHealth() - deficit);
        pokemon.bc.updateFormChange(pokemon);
        pokemon.modifyStats();
        pokemon.bc.sendToAll("pixelmon.abilities.powerconstruct", pokemon.getNickname());
    }

    /**
     * The battle is over: Zygarde takes its forme back.
     */
    public void revert(PixelmonWrapper pokemon) {
        if (this.baseForm == null) {
            return;
        }
        int health = pokemon.getHealth();
        pokemon.setForm(this.baseForm);
        pokemon.setHealth(health);
        this.baseForm = null;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeReplaced() {
        return false;
    }
}
