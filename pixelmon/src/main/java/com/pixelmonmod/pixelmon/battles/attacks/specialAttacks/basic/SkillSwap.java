/*
 * Exchanges the battle abilities of user and target. The move fails with a message when either
 * ability refuses swapping or either side has an active ability shield. Otherwise each side loses
 * its old ability and receives a new instance of the other's, and then each living side applies
 * its switch-in effect, the user first.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Skill Swap: the user and the target exchange abilities while they stay on the field; each new ability
 * then takes effect as on entry, the user's first.
 */
public class SkillSwap extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability userAbility = user.getBattleAbility(true);
        Ability targetAbility = target.getBattleAbility(true);
        if (!userAbility.canBeSwapped() || !targetAbility.canBeSwapped() || user.hasActiveAbilityShield() || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.skillswap", user.getNickname());
        // Both onAbilityLost calls run before tempAbility is overwritten, so each old ability is
        // dropped from the wrapper that held it.
        userAbility.onAbilityLost(user);
        targetAbility.onAbilityLost(target);
        // Each side gets a new instance from getNewInstance, not the object the other side held.
        user.tempAbility = targetAbility.getNewInstance();
        target.tempAbility = userAbility.getNewInstance();
        for (PixelmonWrapper pw : List.of(user, target)) {
            if (pw.isAlive()) {
                pw.getBattleAbility().applySwitchInEffect(pw);
            }
        }
        return AttackResult.succeeded;
    }
}
