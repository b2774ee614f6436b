/*
 * Defines the expert belt, which raises the power of the holder's damaging moves when they are
 * super effective. The boost is applied in modifyPowerAndAccuracyUser, using the attack's type
 * effectiveness against the target.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The expert belt held item: the holder's super-effective moves are 20% stronger.
 */
public class ExpertBeltItem extends HeldItem {
    public ExpertBeltItem() {
        super(EnumHeldItems.expertBelt, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only damaging moves that are at least twice effective qualify: an effectiveness of 2 or
        // 4 boosts the move, while 1 or 0.5 does not.
        if (Attack.dealsDamage(attack) && attack.getTypeEffectiveness(user, target) >= 2) {
            // Slot 0 holds power, which is scaled and then truncated: 80 power becomes 96 and 50
            // becomes 60.
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.2);
        }
        return modifiedMoveStats;
    }
}
