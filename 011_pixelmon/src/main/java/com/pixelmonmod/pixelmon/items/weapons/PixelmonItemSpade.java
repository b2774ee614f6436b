/*
 * Spade item built from a tool material; func_77655_b is called with one fixed string, whatever
 * material is passed.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;

public class PixelmonItemSpade extends ItemSpade {

    public PixelmonItemSpade(Item.ToolMaterial par2EnumToolMaterial) {
        super(par2EnumToolMaterial);
        func_77655_b("Aluminium_Spade");
    }

}
