/*
 * A spawn entry that, when it wins, drops its item stack through a SpawnActionItem.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.items;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;

import net.minecraft.world.item.ItemStack;

/**
 * A spawn entry that gives an item rather than a Pokémon.
 */
public class SpawnInfoItem extends SpawnInfo {
    public ItemStack itemStack;

    public SpawnInfoItem(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public SpawnAction<?> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        // A new action is built on each call, so each spawn makes its own entity.
        return new SpawnActionItem(this, spawner, spawnLocation);
    }
}
