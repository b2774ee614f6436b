package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/**
 * What a raid cheer raises on the raiders' side: one stat by an amount, or the critical-hit stage.
 */
public record RaidCheerBoost(BattleStatsType stat, int amount, boolean chiStrike) {

    public static RaidCheerBoost stat(BattleStatsType stat, int amount) {
        return new RaidCheerBoost(stat, amount, false);
    }

    public static RaidCheerBoost chiStrikeBoost() {
        return new RaidCheerBoost(BattleStatsType.NONE, 0, true);
    }
}
