package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Bug Bite and Pluck: once the move has hit, the user eats the target's berry and gets its
 * effect.
 */
public class BugBite extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem berry = target.getHeldItemAsItemHeld();
        if (target == user || user.isFainted() || !berry.isBerry() || !target.isItemRemovable(user)) {
            return;
        }
        target.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.bugbite", user.getNickname(), target.getNickname(), berry.getLocalizedName());
        eat(user, berry);
    }

    /**
     * The Pokémon eats a berry it was made to eat (not one it chose to eat from its own hand).
     */
    public static void eat(PixelmonWrapper pw, HeldItem berry) {
        pw.eatingBerry = true;
        pw.forceEatingBerry = true;
        berry.eatBerry(pw);
        pw.eatingBerry = false;
        pw.forceEatingBerry = false;
    }
}
