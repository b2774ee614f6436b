/*
 * Axe item built from a tool material; the extra ItemAxe arguments are the material's
 * func_78000_c() value and a fixed -3.0f.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;

public class PixelmonItemAxe extends ItemAxe {

    public PixelmonItemAxe(Item.ToolMaterial toolMaterial) {
        super(toolMaterial, toolMaterial.func_78000_c(), -3.0f);
    }

}
