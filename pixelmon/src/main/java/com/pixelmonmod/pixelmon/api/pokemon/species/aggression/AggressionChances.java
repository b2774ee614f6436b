package com.pixelmonmod.pixelmon.api.pokemon.species.aggression;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

/**
 * How a wild Pokémon of the form reacts to players, in percent: attacks them, runs from them, or ignores them.
 */
public class AggressionChances {

    protected int aggressive;
    protected int timid;
    protected int passive = 100;

    public AggressionChances(int aggressive, int timid, int passive) {
        this.aggressive = aggressive;
        this.timid = timid;
        this.passive = passive;
    }

    public int getAggressive() {
        return this.aggressive;
    }

    public int getTimid() {
        return this.timid;
    }

    public int getPassive() {
        return this.passive;
    }

    /**
     * Draws the reaction of a newly spawned Pokémon: true when it is aggressive.
     */
    public boolean rollAggressive() {
        int total = this.aggressive + this.timid + this.passive;
        return total > 0 && RandomHelper.getRandom().nextInt(total) < this.aggressive;
    }
}
