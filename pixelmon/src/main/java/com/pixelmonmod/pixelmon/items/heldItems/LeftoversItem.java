package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The leftovers held item.
 */
public class LeftoversItem extends HeldItem {
    public LeftoversItem() {
        super(EnumHeldItems.leftovers, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * At the end of each turn the holder regains a sixteenth of its maximum health.
     */
    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        if (!pw.hasFullHealth()) {
            pw.healEntityBy(pw.getPercentMaxHealth(100f / 16));
            pw.bc.sendToAll("pixelmon.helditems.leftovers", pw.getNickname());
        }
    }
}
