package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Pain Split: the user and the target share their current health, each getting the average (no more than
 * its maximum). The change is not damage: nothing that answers damage (Counter, Bide, Assurance) sees it.
 */
public class PainSplit extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A Dynamaxed Pokémon counts with its HP without the Dynamax, and gains or loses that much.
        int userHealth = user.getHealthWithoutDynamax();
        int targetHealth = target.getHealthWithoutDynamax();
        int average = (userHealth + targetHealth) / 2;
        user.setHealth(Math.min(user.getHealth() + average - userHealth, user.getMaxHealth()));
        target.setHealth(Math.min(target.getHealth() + average - targetHealth, target.getMaxHealth()));
        user.bc.sendToAll("pixelmon.effect.painsplit");
        return AttackResult.succeeded;
    }
}
