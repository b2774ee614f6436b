/*
 * Hoe item that passes the tool material straight to ItemHoe and adds nothing else.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;

public class PixelmonItemHoe extends ItemHoe {

    public PixelmonItemHoe(Item.ToolMaterial toolMaterial) {
        super(toolMaterial);
    }

}
