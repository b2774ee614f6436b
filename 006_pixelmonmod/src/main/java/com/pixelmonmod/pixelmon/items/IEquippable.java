/*
 * Declares four lookups an implementer supplies: the slot for a stack, a model key string, a
 * texture location and the Item itself.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public interface IEquippable {
    EquipmentSlotType getEquipmentSlot(ItemStack stack);

    String getEquippableModelKey();

    ResourceLocation getEquippableTexture();

    Item getEquippableItem();
}
