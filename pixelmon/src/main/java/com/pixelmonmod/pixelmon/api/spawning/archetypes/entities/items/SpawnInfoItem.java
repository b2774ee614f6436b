package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.items;

import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

import net.minecraft.world.item.ItemStack;

/**
 * A spawn entry that gives an item rather than a Pokémon.
 */
public class SpawnInfoItem extends SpawnInfo {
    public ItemStack itemStack;

    public SpawnInfoItem(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
}
