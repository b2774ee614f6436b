/*
 * Defines an item with no behaviour of its own, built from the "ranchupgrade" names.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.creativetab.CreativeTabs;

public class ItemRanchUpgrade extends PixelmonItem
{

    public ItemRanchUpgrade()
    {
        super("ranchupgrade", "ranchupgrade");
        this.func_77637_a(CreativeTabs.field_78040_i);
    }
}
