/*
 * Door item for whatever door block and name string the caller passes; the constructor also
 * applies a stock CreativeTabs constant and the value 16.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemDoor;

public class ItemHiddenDoor extends ItemDoor
{

    public ItemHiddenDoor(Block doorBlock, String itemName)
    {
        super(doorBlock);
        func_77637_a(CreativeTabs.field_78028_d);
        this.func_77625_d(16);
        this.func_77655_b(itemName);
    }
}
