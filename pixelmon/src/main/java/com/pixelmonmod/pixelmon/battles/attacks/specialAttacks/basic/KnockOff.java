package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Knock Off: half again as strong against a target holding an item it can lose, and the item is
 * knocked away once the move has hit (it comes back after the battle).
 */
public class KnockOff extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasHeldItem() && target.isItemRemovable(user)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.hasSubstituteBlockingAttacker(user) && !user.isFainted() && target.hasHeldItem() && target.isItemRemovable(user)) {
            user.bc.sendToAll("pixelmon.effect.knockoff", user.getNickname(), target.getNickname(), target.getHeldItemAsItemHeld().getLocalizedName());
            target.removeHeldItem();
        }
    }
}
