package com.pixelmonmod.pixelmon.items.helpers;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads and writes the custom data tag of item stacks.
 */
public class ItemHelper {

    /**
     * Replaces the stack's custom data with a copy of the tag; a null tag removes it.
     */
    public static void setTag(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, tag == null ? null : CustomData.of(tag));
    }

    /**
     * A copy of the stack's custom data, or null when it has none.
     */
    public static CompoundTag getTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? null : data.copyTag();
    }
}
