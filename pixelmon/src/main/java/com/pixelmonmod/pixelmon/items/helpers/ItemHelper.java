package com.pixelmonmod.pixelmon.items.helpers;

import java.util.function.Consumer;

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

    public static boolean hasTag(ItemStack stack) {
        return stack.has(DataComponents.CUSTOM_DATA);
    }

    /**
     * Lets the modifier change a copy of the stack's custom data and stores the result; a stack without custom data
     * is left as it is.
     */
    public static void modifyTagIfPresent(ItemStack stack, Consumer<CompoundTag> modifier) {
        CompoundTag tag = getTag(stack);
        if (tag != null) {
            modifier.accept(tag);
            setTag(stack, tag);
        }
    }

    /**
     * Lets the modifier change a copy of the stack's custom data (an empty tag when it has none) and stores the result.
     */
    public static void getOrCreateAndModifyTag(ItemStack stack, Consumer<CompoundTag> modifier) {
        CompoundTag tag = getTag(stack);
        if (tag == null) {
            tag = new CompoundTag();
        }
        modifier.accept(tag);
        setTag(stack, tag);
    }
}
