package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.ItemStack;

/**
 * One entry of the bag shown in battle: a stack of one kind of item the player carries, its count the total found.
 */
public class ItemData {
    private final ItemStack itemStack;

    public ItemData(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public ItemStack itemStack() {
        return this.itemStack;
    }
}
