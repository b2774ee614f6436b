/*
 * Item named ranchupgrade that passes CreativeTabs.field_78040_i to func_77637_a.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.creativetab.CreativeTabs;

public class ItemRanchUpgrade extends PixelmonItem {
    public ItemRanchUpgrade() {
        super("ranchupgrade");
        func_77637_a(CreativeTabs.field_78040_i);
    }
}
