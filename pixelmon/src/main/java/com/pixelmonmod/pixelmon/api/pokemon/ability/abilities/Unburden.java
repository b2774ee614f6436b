package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Unburden: once the holder has used up or lost its item, its Speed is doubled while it holds
 * nothing and stays in battle.
 */
public class Unburden extends AbstractAbility {

    private boolean active;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void onItemConsumed(PixelmonWrapper pokemon, PixelmonWrapper consumer, HeldItem heldItem) {
        if (pokemon == consumer) {
            this.active = true;
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.active = false;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (this.active && !user.hasHeldItem()) {
            stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        }
        return stats;
    }
}
