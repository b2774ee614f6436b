/*
 * Pickaxe item built from a tool material, then given one fixed name string through func_77655_b,
 * whatever material is passed.
 */
package com.pixelmonmod.pixelmon.items.weapons;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;

public class PixelmonItemPickAxe extends ItemPickaxe {

    public PixelmonItemPickAxe(Item.ToolMaterial par2EnumToolMaterial) {
        super(par2EnumToolMaterial);
        func_77655_b("Aluminium PickAxe");
    }

}
