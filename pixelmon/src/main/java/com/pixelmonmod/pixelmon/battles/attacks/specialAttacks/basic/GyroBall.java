/*
 * Sets power to 25 times the target's speed over the user's, with integer division after the
 * multiply and a cap of 150, so a target at 80 and a user at 40 give 50, and a user speed of 0
 * counts as 1.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GyroBall extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Gyro ball attack power depends on speed relationships         
        user.attack.setOverridePower(Math.min(150, 25 * target.getBattleStats().getStatWithMod(BattleStatsType.SPEED) / Math.max(1, user.getBattleStats().getStatWithMod(BattleStatsType.SPEED))));
        return AttackResult.proceed;
    }

}
