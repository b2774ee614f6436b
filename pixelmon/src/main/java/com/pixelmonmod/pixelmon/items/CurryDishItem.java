package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumCurryKey;

import net.minecraft.world.item.Item;

/**
 * A cooked curry, named after its main ingredient.
 */
public class CurryDishItem extends PixelmonItem {
    public final EnumCurryKey curryKey;

    public CurryDishItem(EnumCurryKey curryKey) {
        super(new Item.Properties().stacksTo(1));
        this.curryKey = curryKey;
    }
}
