package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Slow Start: for five turns after the ability takes effect, the Pokémon's Attack and Speed are
 * halved. It starts again whenever the ability comes back into effect (entering, Neutralizing Gas
 * leaving).
 */
public class SlowStart extends AbstractAbility {

    private int turns;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.turns = 5;
        newPokemon.bc.sendToAll("pixelmon.abilities.slowstart", newPokemon.getNickname());
        newPokemon.modifyStats();
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (this.turns > 0 && --this.turns == 0) {
            pokemon.bc.sendToAll("pixelmon.abilities.slowstartend", pokemon.getNickname());
            pokemon.modifyStats();
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (this.turns > 0) {
            stats[BattleStatsType.ATTACK.getStatIndex()] /= 2;
            stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
        }
        return stats;
    }
}
