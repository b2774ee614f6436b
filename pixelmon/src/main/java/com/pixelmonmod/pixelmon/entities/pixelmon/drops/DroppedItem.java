package com.pixelmonmod.pixelmon.entities.pixelmon.drops;

import net.minecraft.world.item.ItemStack;

/**
 * One item stack a player is offered after a battle.
 */
public class DroppedItem {
    public final ItemStack item;

    public DroppedItem(ItemStack item) {
        this.item = item;
    }
}
