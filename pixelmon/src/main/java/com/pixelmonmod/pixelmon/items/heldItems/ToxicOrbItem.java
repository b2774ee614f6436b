package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The toxic orb held item.
 */
public class ToxicOrbItem extends HeldItem {
    public ToxicOrbItem() {
        super(EnumHeldItems.toxicOrb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    /**
     * At the end of each turn the holder gets the status, unless it has one or cannot.
     */
    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        if (PoisonBadly.poisonBadly(pw, pw, null, false)) {
            pw.bc.sendToAll("pixelmon.helditems.toxicorb", pw.getNickname());
        }
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
