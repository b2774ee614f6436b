/*
 * Berry that boosts the second move stat of its holder's move when the holder is at or below 25
 * percent health, then is eaten and removed from the holder.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemBerryMicle extends ItemHeld {
    public ItemBerryMicle() {
        super(EnumHeldItems.berryMicle, "MicleBerry");
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, EntityPixelmon user, EntityPixelmon target, Attack thisAttack) {
        if (modifiedMoveStats[1] > 0 && user.getHealthPercent() <= 25.0F && canEatBerry(user)) {
            user.battleController.sendToAll("pixelmon.helditems.micleberry", new Object[]{user.getNickname()});
            // Multiplied by 1.2 and truncated: 33 becomes 39, since 39.6 is cast down; a value of
            // zero or less skips the branch.
            modifiedMoveStats[1] = (int)((double)modifiedMoveStats[1] * 1.2D);
            eatBerry(user);
            user.getPixelmonWrapper().consumeItem();
        }

        return modifiedMoveStats;
    }
}
