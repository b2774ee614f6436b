/*
 * Destroys the target's held berry or gem once the move hits. Nothing happens when the target is
 * the user, holds no such item, or has an item the user cannot remove; otherwise the loss is
 * announced.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

/**
 * Incinerate: the target's berry or gem burns up; Sticky Hold keeps it.
 */
public class Incinerate extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Read before removal so the message can still name the item.
        HeldItem item = target.getHeldItemAsItemHeld();
        if (target == user || item == null || !(item.isBerry() || item.getHeldItemType() == EnumHeldItems.gems) || !target.isItemRemovable(user)) {
            return;
        }
        target.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), item.getLocalizedName());
    }
}
