package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Curse: a Ghost-type user gives up half its maximum health to curse the target; any other user
 * raises its Attack and Defense by one stage and lowers its Speed by one.
 */
public class Curse extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasType(Type.GHOST)) {
            boolean changed = user.getBattleStats().modifyStat(new int[]{1, 1, -1}, new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPEED});
            return changed ? AttackResult.succeeded : AttackResult.failed;
        }
        if (target == user || target.hasStatus(StatusType.Cursed) || target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.doBattleDamage(user, user.getPercentMaxHealth(50), DamageTypeEnum.SELF);
        target.addStatus(new Cursed(), user);
        user.bc.sendToAll("pixelmon.effect.curse", user.getNickname(), target.getNickname());
        return AttackResult.succeeded;
    }
}
