/*
 * Negates every nonzero stat stage of the target in place. If all stages were zero, it sends the
 * failure message, marks the user's attack failed and returns without recomputing stats. Otherwise
 * it recomputes the target's stats and announces the change.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Topsy-Turvy: every stat stage of the target is turned round (+2 becomes -2); it fails when the
 * target has none.
 */
public class TopsyTurvy extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        BattleStats stats = target.getBattleStats();
        boolean changed = false;
        for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
            // Zero stages are skipped, so a target with none counts as unchanged.
            if (stats.getStage(type) != 0) {
                stats.setStage(type, -stats.getStage(type));
                changed = true;
            }
        }
        if (!changed) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        target.modifyStats();
        user.bc.sendToAll("pixelmon.effect.topsyturvy", target.getNickname());
    }
}
