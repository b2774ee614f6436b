package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumCurryKey;

import net.minecraft.world.item.Item;

/**
 * An ingredient that decides the kind of curry cooked.
 */
public class CurryKeyItem extends PixelmonItem {
    public final EnumCurryKey curryKey;

    public CurryKeyItem(EnumCurryKey curryKey) {
        super(new Item.Properties());
        this.curryKey = curryKey;
    }
}
