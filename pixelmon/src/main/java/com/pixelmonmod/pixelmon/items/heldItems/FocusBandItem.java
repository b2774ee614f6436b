package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The focus band held item.
 */
public class FocusBandItem extends HeldItem {
    public FocusBandItem() {
        super(EnumHeldItems.focusband, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * A hit that would knock the holder out leaves it with 1 HP one time in ten; the band is kept.
     */
    @Override
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (target != null && user != null && damage >= target.getHealth() && target.getHealth() > 1 && user.bc.randomness().rollHeldItemEffect(0.1)) {
            user.bc.sendToAll("pixelmon.helditems.focusband", target.getNickname());
            return target.getHealth() - 1;
        }
        return damage;
    }
}
