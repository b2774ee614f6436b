/*
 * Declares the mirror herb held item: an uncommon HeldItem of kind mirrorHerb that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The mirror herb held item.
 */
public class MirrorHerbItem extends HeldItem {
    public MirrorHerbItem() {
        super(EnumHeldItems.mirrorHerb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
