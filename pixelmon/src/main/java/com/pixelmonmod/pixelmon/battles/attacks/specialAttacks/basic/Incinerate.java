package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

/**
 * Incinerate: once the move has hit, the target's berry or gem is burnt up.
 */
public class Incinerate extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = target.getHeldItemAsItemHeld();
        if (target == user || !(item.isBerry() || item instanceof GemsItem) || !target.isItemRemovable(user)) {
            return;
        }
        target.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), item.getLocalizedName());
    }
}
