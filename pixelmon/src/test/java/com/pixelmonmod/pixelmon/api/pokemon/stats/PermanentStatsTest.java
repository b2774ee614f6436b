/*
 * Checks permanent stat calculation against worked game numbers, IV hyper training, the base-HP-1
 * case, and the per-stat and total EV caps.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PermanentStatsTest {

    @Test
    void statsFollowTheGameFormulaWithNatureIvsAndEvs() {
        // Garchomp (108/130/95/80/85/102) at level 78, the games' worked example.
        ImmutableBattleStats garchomp = new ImmutableBattleStats(108, 130, 95, 80, 85, 102);
        PermanentStats stats = new PermanentStats();
        stats.getIVs().fillFromArray(24, 12, 30, 16, 23, 5);
        stats.getEVs().fillFromArray(74, 190, 91, 48, 84, 23);
        stats.recalculate(garchomp, 78, Nature.ADAMANT);

        // HP: floor((2*108 + 24 + floor(74/4)) * 78 / 100) + 78 + 10 = floor(258 * 0.78) + 88 =
        // 201 + 88 = 289.
        assertEquals(289, stats.get(BattleStatsType.HP));
        // Adamant raises Attack: floor((260 + 12 + 47) * 0.78) + 5 = 253, times 1.1 is 278.3, kept
        // as 278.
        assertEquals(278, stats.get(BattleStatsType.ATTACK));
        assertEquals(193, stats.get(BattleStatsType.DEFENSE));
        // Adamant lowers Special Attack: floor(188 * 0.78) + 5 = 151, times 0.9 is 135.9, kept as
        // 135.
        assertEquals(135, stats.get(BattleStatsType.SPECIAL_ATTACK));
        assertEquals(171, stats.get(BattleStatsType.SPECIAL_DEFENSE));
        assertEquals(171, stats.get(BattleStatsType.SPEED));
    }

    @Test
    void hyperTrainingCountsAsPerfectAndBaseHpOneStaysOne() {
        IVStore ivs = new IVStore();
        ivs.setStat(BattleStatsType.SPEED, 0);
        ivs.setHyperTrained(BattleStatsType.SPEED, true);
        // Hyper training leaves the stored IV at 0 while the effective IV used for stats reads 31.
        assertEquals(0, ivs.getStat(BattleStatsType.SPEED));
        assertEquals(31, ivs.getEffectiveStat(BattleStatsType.SPEED));

        // The arguments run stat, nature, base, IV, EV, level, as the next example's 105 shows;
        // base HP 1 gives 1 even with full IVs and EVs at level 100.
        assertEquals(1, PermanentStats.calculateStat(BattleStatsType.HP, Nature.HARDY, 1, 31, 252, 100));
        // A lowering nature rounds down: 90% of 105 is 94.5.
        assertEquals(94, PermanentStats.calculateStat(BattleStatsType.ATTACK, Nature.MODEST, 50, 0, 0, 100));
    }

    @Test
    void evsStayWithinTheirLimits() {
        EVStore evs = new EVStore();
        // The per-stat cap is 252: 253 is refused and 300 is clamped to 252.
        assertFalse(evs.canSet(BattleStatsType.ATTACK, 253));
        evs.setStat(BattleStatsType.ATTACK, 300);
        assertEquals(252, evs.getStat(BattleStatsType.ATTACK));
        evs.setStat(BattleStatsType.SPEED, 252);
        // Attack and Speed hold 504 of the 510 total, so HP can take 6 but not 7; addEVs returns
        // the 2 actually added.
        assertFalse(evs.canSet(BattleStatsType.HP, 7));
        assertTrue(evs.canSet(BattleStatsType.HP, 6));
        assertEquals(2, evs.addEVs(BattleStatsType.HP, 2));
        // With 506 used, only 4 of the requested 100 fit, bringing the total to 510.
        evs.setStat(BattleStatsType.DEFENSE, 100);
        assertEquals(510, evs.getTotal());
        assertEquals(4, evs.getStat(BattleStatsType.DEFENSE));
    }
}
