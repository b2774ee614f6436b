package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Incinerate: a target it hits loses its berry or gem, burnt up (not eaten, so nothing comes of it).
 */
public class Incinerate extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = target.getHeldItemAsItemHeld();
        if (target == user || !target.isAlive() || !(item.isBerry() || item.getHeldItemType() == EnumHeldItems.gems) || !target.isItemRemovable(user)) {
            return;
        }
        target.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), item.getLocalizedName());
    }
}
