/*
 * Raises the move's power when the target holds an item the user can remove, then strips that item
 * after the hit; a user hitting itself never loses its item.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Knock Off: half as strong again against a target with an item it can lose, and the item is knocked away.
 */
public class KnockOff extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target != user && target.isItemRemovable(user)) {
            // Announced before removal, while the item is still there to be named.
            user.bc.sendToAll("pixelmon.effect.knockoff", user.getNickname(), target.getNickname(), target.getHeldItemAsItemHeld().getLocalizedName());
            target.removeHeldItem();
        }
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasHeldItem() && target.isItemRemovable(user)) {
            // Integer arithmetic rounds down: base power 65 gives 65 * 3 / 2 = 97.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }
}
