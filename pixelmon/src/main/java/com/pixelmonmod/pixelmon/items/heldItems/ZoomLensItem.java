package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The zoom lens held item.
 */
public class ZoomLensItem extends HeldItem {
    public ZoomLensItem() {
        super(EnumHeldItems.zoomLens, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
