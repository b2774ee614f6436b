package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import net.minecraft.util.Tuple;

import java.util.EnumMap;
import java.util.Map;

/**
 * The stage changes a move effect makes, per stat (as read with the move's data: {"attack": 1,
 * "speed": 1}).
 */
public class StatTable {

    private final Map<BattleStatsType, Integer> changes = new EnumMap<>(BattleStatsType.class);

    /**
     * The changed stats in battle stat order, with their stage changes at the same index.
     */
    public Tuple<int[], BattleStatsType[]> getStatChanges() {
        int count = 0;
        for (BattleStatsType stat : BattleStatsType.ALL_BATTLE_STATS) {
            if (this.changes.getOrDefault(stat, 0) != 0) {
                count++;
            }
        }
        int[] amounts = new int[count];
        BattleStatsType[] stats = new BattleStatsType[count];
        int i = 0;
        for (BattleStatsType stat : BattleStatsType.ALL_BATTLE_STATS) {
            int amount = this.changes.getOrDefault(stat, 0);
            if (amount != 0) {
                amounts[i] = amount;
                stats[i++] = stat;
            }
        }
        return new Tuple<>(amounts, stats);
    }
}
