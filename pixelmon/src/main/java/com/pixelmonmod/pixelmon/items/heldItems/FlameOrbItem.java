package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The flame orb held item.
 */
public class FlameOrbItem extends HeldItem {
    public FlameOrbItem() {
        super(EnumHeldItems.flameOrb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * At the end of each turn the holder gets the status, unless it has one or cannot.
     */
    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        if (Burn.burn(pw, pw, null, false)) {
            pw.bc.sendToAll("pixelmon.helditems.flameorb", pw.getNickname());
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
