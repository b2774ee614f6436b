package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * An item that only serves as an icon in screens.
 */
public class UIElementItem extends PixelmonItem {
    public UIElementItem() {
        super(new Item.Properties());
    }
}
