package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.ArrayList;
import java.util.List;

/**
 * Opportunist's store: the stat raises an opponent got, waiting to be copied by the Pokémon.
 */
public class CopiedBoosts extends StatusBase {

    public final List<BattleStatsType> types = new ArrayList<>();
    public int[] counts = new int[0];

    public CopiedBoosts() {
        super(StatusType.StoredBoosts);
    }

    /**
     * Stores one more raise (adding to a stored raise of the same stat).
     */
    public void addBoost(int amount, BattleStatsType type) {
        int index = this.types.indexOf(type);
        if (index < 0) {
            this.types.add(type);
            int[] grown = new int[this.counts.length + 1];
            System.arraycopy(this.counts, 0, grown, 0, this.counts.length);
            grown[this.counts.length] = amount;
            this.counts = grown;
        } else {
            this.counts[index] += amount;
        }
    }
}
