package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Bug Bite, Pluck: the user eats the target's berry and gets its effect (Embargo on the user does
 * not stop it); Sticky Hold keeps the berry.
 */
public class BugBite extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem berry = target.getHeldItemAsItemHeld();
        if (target == user || !user.isAlive() || berry == null || !berry.isBerry() || !target.isItemRemovable(user)) {
            return;
        }
        target.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.bugbite", user.getNickname(), target.getNickname(), berry.getLocalizedName());
        berry.eatBerry(user);
    }
}
