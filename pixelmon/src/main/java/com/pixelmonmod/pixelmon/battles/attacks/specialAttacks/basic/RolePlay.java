package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Changes the user's ability to the target's, for as long as the user stays on the field.
 */
public class RolePlay extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability targetAbility = target.getBattleAbility(false);
        Ability userAbility = user.getBattleAbility(false);
        if (!targetAbility.canBeRoleplayed() || !userAbility.canBeDisabled() || !userAbility.canBeReplaced() || userAbility.isAbility(targetAbility)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.entrainment", user.getNickname(), userAbility.getTranslatedName(), targetAbility.getTranslatedName());
        user.setTempAbility(targetAbility);
        return AttackResult.succeeded;
    }
}
