/*
 * Raises the holder's Defense by one the first time it switches in during a battle, sending the
 * activation message first. A flag blocks later switch-ins from boosting again until the
 * end-of-battle hook clears it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DauntlessShield extends AbstractAbility {

    private boolean hasActivated = false;

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Without this check, each return after a switch-out would boost Defense again.
        if (!this.hasActivated) {
            this.sendActivatedMessage(newPokemon);
            newPokemon.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE);
            this.hasActivated = true;
        }
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        // Clearing the flag here lets the boost fire once more in the next battle.
        this.hasActivated = false;
    }

    @Override
    public boolean needNewInstance() {
        return true;
    }
}
