package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Simple;

/**
 * Simple Beam: the target's ability becomes Simple. It fails when it is Simple already or its
 * ability cannot be replaced.
 */
public class SimpleBeam extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = AbilityRegistry.SIMPLE.getValueUnsafe();
        Ability old = target.getBattleAbility();
        if (ability == null || ability.getName().equals(old.getName()) || !old.canBeReplaced() || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setTempAbility(ability.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.simplebeam", target.getNickname(), ability.getName());
        return AttackResult.succeeded;
    }
}
