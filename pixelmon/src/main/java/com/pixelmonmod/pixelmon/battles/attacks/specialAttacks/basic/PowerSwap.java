/*
 * Exchanges the Attack and Special Attack stages between the user and the target, then has both
 * sides apply their new stages and announces the swap.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Power Swap: the user and the target trade their Attack and Special Attack stages.
 */
public class PowerSwap extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (BattleStatsType type : new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK}) {
            // Held aside before it is overwritten; a user at +2 and a target at -1 end at -1 and
            // +2.
            int userStage = user.getBattleStats().getStage(type);
            user.getBattleStats().setStage(type, target.getBattleStats().getStage(type));
            target.getBattleStats().setStage(type, userStage);
        }
        user.modifyStats();
        target.modifyStats();
        user.bc.sendToAll("pixelmon.effect.powerswap", user.getNickname());
    }
}
