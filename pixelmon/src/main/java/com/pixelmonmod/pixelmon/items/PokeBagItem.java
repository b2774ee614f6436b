package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

/**
 * A bag of one colour that opens the PC.
 */
public class PokeBagItem extends PixelmonItem {
    public final DyeColor color;

    public PokeBagItem(DyeColor color) {
        super(new Item.Properties().stacksTo(1));
        this.color = color;
    }
}
