package com.pixelmonmod.pixelmon.entities.pixelmon.drops;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * One item a defeated Pokémon or trainer drops, with its place in the list of drops the player
 * takes them from.
 */
public class DroppedItem {

    @Nullable
    public final ItemStack item;
    public final int id;

    public DroppedItem(@Nullable ItemStack item, int id) {
        this.item = item;
        this.id = id;
    }
}
