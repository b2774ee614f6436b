/*
 * Builds the item entity for an item spawn entry, dropping a copy of that entry's stack at the
 * middle of the location's block.
 */
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.items;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Drops a copy of an item spawn's stack at the location.
 */
public class SpawnActionItem extends SpawnAction<ItemEntity> {
    public SpawnActionItem(SpawnInfoItem spawnInfo, AbstractSpawner spawner, SpawnLocation spawnLocation) {
        super(spawnInfo, spawner, spawnLocation);
    }

    @Override
    protected ItemEntity createEntity() {
        BlockPos pos = this.spawnLocation.location.pos;
        // The cast holds because the constructor accepts only a SpawnInfoItem; copy() gives each
        // dropped entity its own stack, so the entry's stack does not change.
        return new ItemEntity(this.spawnLocation.location.world, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, ((SpawnInfoItem) this.spawnInfo).itemStack.copy());
    }
}
