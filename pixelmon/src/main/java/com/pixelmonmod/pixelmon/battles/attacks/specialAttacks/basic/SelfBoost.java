package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.StatTable;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.util.Tuple;

/**
 * @Effect Applies the stat changes from its stat table to the user after all targets are hit.
 */
public class SelfBoost extends SpecialAttackBase {

    StatTable boosts = new StatTable();

    /**
     * Runs once after all targets, so a move with several targets still boosts the user only once.
     */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Apply boosts only if the move succeeded
        if (!user.attack.moveResults.getAttackResult().isSuccess()) return;
        // The chance is rolled without a target, once per use.
        if (checkChance(this, user)) {
        	Tuple<int[], BattleStatsType[]> stats = boosts.getStatChanges();
        	user.getBattleStats().modifyStat(stats.getA(), stats.getB(), user, true);       
        }
    }

    @Override
    public boolean isUser() { return true; }
}
