package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Restores PP to a move that has run out.
 */
public class BerryLeppaItem extends BerryItem {
    public BerryLeppaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.leppa, BerryType.LEPPA);
    }

    /**
     * The first move with no PP left; a berry eaten by force (Fling, Bug Bite, Stuff Cheeks,
     * Teatime) takes the first move missing any PP when none has run out.
     */
    private static Attack moveToRestore(PixelmonWrapper pw, boolean forced) {
        Attack missing = null;
        for (Attack attack : pw.getMoveset()) {
            if (attack == null) {
                continue;
            }
            if (attack.getPP() <= 0) {
                return attack;
            }
            if (forced && missing == null && attack.getPP() < attack.getMaxPP()) {
                missing = attack;
            }
        }
        return missing;
    }

    /**
     * Held, the berry is eaten once one of the holder's moves has run out of PP.
     */
    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        if (pw.isAlive() && moveToRestore(pw, false) != null) {
            pw.consumeItem();
            eatBerry(pw);
        }
    }

    /**
     * Ten PP back to the move (up to its maximum).
     */
    @Override
    public void eatBerry(PixelmonWrapper user) {
        Attack attack = moveToRestore(user, user.forceEatingBerry);
        if (attack != null) {
            attack.setPP(attack.getPP() + 10);
            user.bc.sendToAll("pixelmon.helditems.leppa", user.getNickname(), attack.getMove().getTranslatedName());
        }
    }
}
