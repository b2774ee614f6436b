package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import java.util.List;

/**
 * Skill Swap: the user and the target trade abilities (not one that cannot be swapped), and each
 * new ability acts as on entering battle.
 */
public class SkillSwap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility();
        Ability targetAbility = target.getBattleAbility();
        if (target == user || !userAbility.canBeSwapped() || !targetAbility.canBeSwapped()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.setTempAbility(targetAbility);
        target.setTempAbility(userAbility);
        user.bc.sendToAll("pixelmon.effect.skillswap", user.getNickname());
        user.getBattleAbility().applySwitchInEffect(user);
        target.getBattleAbility().applySwitchInEffect(target);
        return AttackResult.succeeded;
    }
}
