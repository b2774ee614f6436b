package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Simple;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Simple Beam: the target's ability becomes Simple until it leaves the field; it fails on a
 * target that already has Simple or whose ability cannot be replaced.
 */
public class SimpleBeam extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.getBattleAbility() instanceof Simple || !target.getBattleAbility().canBeReplaced() || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Simple simple = new Simple();
        target.setTempAbility(simple);
        user.bc.sendToAll("pixelmon.effect.entrainment", target.getNickname(), simple.getTranslatedName());
        return AttackResult.proceed;
    }
}
