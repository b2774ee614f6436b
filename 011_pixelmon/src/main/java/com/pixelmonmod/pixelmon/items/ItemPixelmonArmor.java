/*
 * Armor item whose constructor passes the material, render index and slot to ItemArmor, then sets
 * a value from the material for that slot, a stock creative tab and the name string.
 * getArmorTexture picks one of two aluminium texture paths.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ItemPixelmonArmor extends ItemArmor
{

    public ItemPixelmonArmor(int index, ArmorMaterial enumArmorMaterial, int renderIndex, EntityEquipmentSlot equipmentSlot, String itemName)
    {
        super(enumArmorMaterial, renderIndex, equipmentSlot);
        func_77656_e(enumArmorMaterial.func_78046_a(equipmentSlot));
        func_77637_a(CreativeTabs.field_78037_j);
        func_77655_b(itemName);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type)
    {
        // The choice depends only on the stack's item: the aluminium leggings get aluminum_2.png
        // and every other item gets aluminum_1.png, whatever the slot or type argument.
        if (stack.func_77973_b() == PixelmonItemsTools.leggingsAluminium)
            return "pixelmon:armor/aluminum_2.png";
        else
            return "pixelmon:armor/aluminum_1.png";
    }
}
