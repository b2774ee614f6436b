package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The paradox Pokémon's abilities (Protosynthesis, Quark Drive): while their field condition
 * lasts (or once Booster Energy is used), the Pokémon's highest stat is raised, Speed by half
 * again and the others by 30%.
 */
public abstract class ParadoxBoostAbility extends AbstractAbility {

    private BattleStatsType boostedStat = BattleStatsType.NONE;
    private boolean fromItem;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    public BattleStatsType getBoostedStat() {
        return this.boostedStat;
    }

    /**
     * Starts the boost because the field condition came about.
     */
    public void activateViaAbility(PixelmonWrapper pw) {
        if (this.boostedStat != BattleStatsType.NONE) {
            return;
        }
        this.boostedStat = highestStat(pw);
        pw.bc.sendToAll("pixelmon.abilities.paradoxboost", pw.getNickname(), this.boostedStat.getId());
        pw.modifyStats();
    }

    /**
     * Starts the boost from Booster Energy; it then lasts while the Pokémon stays in.
     */
    public void activateViaItem(PixelmonWrapper pw) {
        if (this.boostedStat != BattleStatsType.NONE) {
            return;
        }
        this.fromItem = true;
        activateViaAbility(pw);
    }

    /**
     * Ends the boost when the field condition ends, unless Booster Energy started it.
     */
    public void deactivate(PixelmonWrapper pw) {
        if (this.boostedStat == BattleStatsType.NONE || this.fromItem) {
            return;
        }
        this.boostedStat = BattleStatsType.NONE;
        pw.bc.sendToAll("pixelmon.abilities.paradoxboostend", pw.getNickname());
        pw.modifyStats();
    }

    private static BattleStatsType highestStat(PixelmonWrapper pw) {
        BattleStatsType highest = BattleStatsType.ATTACK;
        for (BattleStatsType type : BattleStatsType.UNIQUE_BATTLE_STATS) {
            if (pw.getStats().get(type) > pw.getStats().get(highest)) {
                highest = type;
            }
        }
        return highest;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (this.boostedStat != BattleStatsType.NONE) {
            int index = this.boostedStat.getStatIndex();
            stats[index] = (int) (stats[index] * (this.boostedStat == BattleStatsType.SPEED ? 1.5 : 1.3));
        }
        return stats;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.boostedStat = BattleStatsType.NONE;
        this.fromItem = false;
    }
}
