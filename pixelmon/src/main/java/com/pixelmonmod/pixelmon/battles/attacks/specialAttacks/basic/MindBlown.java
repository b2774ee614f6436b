package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Mind Blown, Steel Beam: once the move has been used, hit or miss, the user loses half its
 * maximum HP (rounded up), unless the move failed or the user has Magic Guard.
 */
public class MindBlown extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (user.isAlive() && user.attack.moveResults.getAttackResult() != AttackResult.failed
                && !(user.getBattleAbility() instanceof MagicGuard)) {
            user.dealDamageAndExecuteEffectsFromDamage(user, (user.getMaxHealth() + 1) / 2, DamageTypeEnum.SELF);
        }
    }
}
