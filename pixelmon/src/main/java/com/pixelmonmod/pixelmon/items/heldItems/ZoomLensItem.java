package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The zoom lens held item: the holder's move is 20% more accurate when the target has already moved this turn.
 */
public class ZoomLensItem extends HeldItem {
    public ZoomLensItem() {
        super(EnumHeldItems.zoomLens, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (target != user && target.hasMoved() && modifiedMoveStats[1] > 0) {
            modifiedMoveStats[1] = (int) (modifiedMoveStats[1] * 1.2);
        }
        return modifiedMoveStats;
    }
}
