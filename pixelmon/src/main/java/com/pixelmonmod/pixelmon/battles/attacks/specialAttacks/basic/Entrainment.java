package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Entrainment: the target's ability becomes the user's until it leaves the field. It fails when
 * the abilities are the same or either ability does not allow it.
 */
public class Entrainment extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = user.getBattleAbility();
        if (!ability.canBeEntrained() || !target.getBattleAbility().canBeReplaced() || target.getBattleAbility().equals(ability)
                || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setTempAbility(ability.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.entrainment", target.getNickname(), ability.getTranslatedName());
        return AttackResult.proceed;
    }
}
