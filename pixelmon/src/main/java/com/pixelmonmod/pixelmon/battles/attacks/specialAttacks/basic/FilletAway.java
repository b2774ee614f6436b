/*
 * Trades half the user's maximum health for +2 stages of Attack, Special Attack and Speed, and
 * scores the move for the AI. The move needs the user above 50% health and at least one of the
 * three stats below stage 6; otherwise it fails with a message. For AI scoring, each raised stat
 * is weighed through its own StatsEffect unless the foe's best move could knock the user out after
 * the cost.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class FilletAway extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Requiring strictly more than 50% means the cost always leaves some health; e.g. at 51%
        // the user drops to 1%. One stat below +6 is enough, and all three are then raised.
        if (user.getHealthPercent() > 50.0F && (user.getBattleStats().getStage(BattleStatsType.ATTACK) < 6 || user.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) < 6 || user.getBattleStats().getStage(BattleStatsType.SPEED) < 6))
        {
            user.dealDamageAndExecuteEffectsFromDamage(user, user.getPercentMaxHealth(50.0F), DamageTypeEnum.SELF);
            user.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPEED);
            return AttackResult.succeeded;
        }
        else
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        // Do not bother if the foe could knock us out after paying half our health
        if (MoveChoice.getMaxDamagePercent(pw, bestOpponentChoices) > pw.getHealthPercent() - 50.0F)
            return;
        // Each StatsEffect weighs the same userChoice, in Speed, Special Attack, Attack order.
        StatsEffect speEffect = new StatsEffect(BattleStatsType.SPEED, 2, true);
        speEffect.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
        StatsEffect spaEffect = new StatsEffect(BattleStatsType.SPECIAL_ATTACK, 2, true);
        spaEffect.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
        StatsEffect attackEffect = new StatsEffect(BattleStatsType.ATTACK, 2, true);
        attackEffect.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
    }

}
