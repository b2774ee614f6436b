package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * An item a Pokemon can hold. The held item type tells the battle code which effect family the
 * item belongs to.
 */
public class HeldItem extends PixelmonItem {
    private final EnumHeldItems heldItemType;

    public HeldItem(EnumHeldItems heldItemType, Item.Properties properties) {
        super(properties);
        this.heldItemType = heldItemType;
    }

    public EnumHeldItems getHeldItemType() {
        return this.heldItemType;
    }
}
