/*
 * Gives Terapagos an ability that, on switch-in, moves it into its terastal form if it is not
 * already terastallized and rescales its health to the new maximum. The ability also refuses to be
 * disabled, received or traced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class TeraShift extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (newPokemon.getActualSpecies().is(PixelmonSpecies.TERAPAGOS) && !newPokemon.isTerastallized()) {
            // Health share and the full-health flag are read before the form change, because
            // recalculating max HP changes what both are measured against.
            final float healthPercentage = newPokemon.getHealthPercentage();
            final boolean wasFullHealth = newPokemon.hasFullHealth(true);
            newPokemon.setForm("terastal");
            newPokemon.recalculateMaxHP();
            // Full health stays exactly full; otherwise the old share is kept, e.g. 50% of a new
            // 200 max gives round(0.5 * 200) = 100.
            newPokemon.setHealth(wasFullHealth ? newPokemon.getMaxHealth() : Math.round(healthPercentage / 100.0F * newPokemon.getMaxHealth()));
            newPokemon.updateBattleDamage();
        }
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
