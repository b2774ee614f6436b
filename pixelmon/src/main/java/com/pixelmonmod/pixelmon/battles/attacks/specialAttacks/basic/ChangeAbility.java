package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Worry Seed, Simple Beam: the target's ability becomes the given one. It fails when the target
 * has that ability already or its ability cannot be replaced.
 */
public class ChangeAbility extends SpecialAttackBase {

    private final RegistryValue<Ability> ability;

    public ChangeAbility(RegistryValue<Ability> ability) {
        this.ability = ability;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = this.ability.getValueUnsafe();
        Ability old = target.getBattleAbility();
        if (ability == null || ability.getName().equals(old.getName()) || !old.canBeReplaced() || target.hasActiveAbilityShield()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setTempAbility(ability.getNewInstance());
        user.bc.sendToAll("pixelmon.effect.changeability", target.getNickname(), ability.getName());
        return AttackResult.succeeded;
    }
}
