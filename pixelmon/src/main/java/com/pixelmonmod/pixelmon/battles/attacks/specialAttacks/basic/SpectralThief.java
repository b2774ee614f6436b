/*
 * Before the hit, moves every positive stat stage of the target onto the user by adding it to the
 * user's stage and setting the target's to zero. Stats are recomputed and a message sent only when
 * at least one stage moved. The method returns proceed in every case, so the attack goes on.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Spectral Thief: before it hits, the user takes the target's raised stat stages for itself.
 */
public class SpectralThief extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        boolean stolen = false;
        for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
            if (target.getBattleStats().getStage(type) > 0) {
                // Example: the user at Attack -1 taking the target's +2 asks setStage for +1.
                user.getBattleStats().setStage(type, user.getBattleStats().getStage(type) + target.getBattleStats().getStage(type));
                target.getBattleStats().setStage(type, 0);
                stolen = true;
            }
        }
        if (stolen) {
            user.modifyStats();
            target.modifyStats();
            user.bc.sendToAll("pixelmon.effect.spectralthief", user.getNickname(), target.getNickname());
        }
        return AttackResult.proceed;
    }
}
