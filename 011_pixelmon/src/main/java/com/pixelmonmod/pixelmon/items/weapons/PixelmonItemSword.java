/*
 * Sword item that passes the tool material straight to ItemSword and adds no behaviour.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

public class PixelmonItemSword extends ItemSword {

    String textureName;

    public PixelmonItemSword(Item.ToolMaterial toolMaterial) {
        super(toolMaterial);
    }

}
