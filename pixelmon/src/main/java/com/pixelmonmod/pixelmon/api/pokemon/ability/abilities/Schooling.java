package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Schooling: a Wishiwashi of level 20 or more is in its School Form while it has more than a
 * quarter of its health, and in its Solo Form otherwise (checked on entering and at the end of
 * each turn). The ability cannot be taken, given or suppressed.
 */
public class Schooling extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        changeForm(newPokemon);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        changeForm(pokemon);
    }

    private void changeForm(PixelmonWrapper pokemon) {
        if (pokemon.getSpecies() == null || !"Wishiwashi".equals(pokemon.getSpecies().getName()) || pokemon.hasStatus(StatusType.Transformed)) {
            return;
        }
        String name = pokemon.getPokemonLevelNum() >= 20 && pokemon.getHealth() > pokemon.getMaxHealth() / 4 ? "school" : "solo";
        Stats form = pokemon.getSpecies().getForm(name);
        if (form == null || pokemon.getForm() == form) {
            return;
        }
        int health = pokemon.getHealth();
        pokemon.setForm(form);
        pokemon.setHealth(health);
        pokemon.bc.updateFormChange(pokemon);
        pokemon.bc.sendToAll("pixelmon.abilities.schooling." + name, pokemon.getNickname());
    }

    @Override
    public boolean canBeDisabled() {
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
