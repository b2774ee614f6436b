/*
 * A raw apricorn item with default properties that records its colour in a final field set once by
 * the constructor.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.world.item.Item;

/**
 * A raw apricorn of one colour.
 */
public class ApricornItem extends PixelmonItem {
    public final ApricornType apricorn;

    public ApricornItem(ApricornType apricorn) {
        super(new Item.Properties());
        this.apricorn = apricorn;
    }
}
