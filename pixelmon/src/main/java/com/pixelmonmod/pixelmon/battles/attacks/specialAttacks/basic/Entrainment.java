package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Entrainment: the target's ability becomes the user's. It fails when they already match, when the
 * user's ability cannot be passed on or the target's cannot be replaced.
 */
public class Entrainment extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = user.getBattleAbility();
        Ability old = target.getBattleAbility();
        if (target == user || ability.getName().equals(old.getName()) || !ability.canBeEntrained() || !old.canBeReplaced() || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setTempAbility(ability.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.entrainment", target.getNickname(), ability.getName());
        return AttackResult.succeeded;
    }
}
