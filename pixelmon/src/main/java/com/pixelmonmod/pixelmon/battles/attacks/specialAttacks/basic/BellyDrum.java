package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Belly Drum: the user pays half its maximum health (rounded down) to raise its Attack to the
 * maximum; it fails with too little health or the Attack already at the maximum.
 */
public class BellyDrum extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        int cost = user.getMaxHealth() / 2;
        if (user.getHealth() <= cost || user.getBattleStats().getStage(BattleStatsType.ATTACK) >= 6) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
        user.getBattleStats().modifyStat(12, BattleStatsType.ATTACK, user, false);
        user.bc.sendToAll("pixelmon.effect.bellydrum", user.getNickname());
        // The health paid can set off the user's berry (Sitrus Berry).
        user.getUsableHeldItem().tookDamage(user, user, cost, DamageTypeEnum.SELF);
        return AttackResult.succeeded;
    }
}
