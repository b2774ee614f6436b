/*
 * Records a colour and whether the stone is raw on an item built from caller-supplied properties.
 */
package com.pixelmonmod.pixelmon.items;

import java.awt.Color;

import net.minecraft.world.item.Item;

/**
 * A tumblestone of one colour, raw or polished.
 */
public class TumblestoneItem extends PixelmonItem {
    public final Color color;
    public final boolean raw;

    /**
     * Delegates with raw set to false, so stones built through this constructor are never marked
     * raw.
     */
    public TumblestoneItem(Color color, Item.Properties properties) {
        this(color, false, properties);
    }

    public TumblestoneItem(Color color, boolean raw, Item.Properties properties) {
        super(properties);
        this.color = color;
        this.raw = raw;
    }
}
