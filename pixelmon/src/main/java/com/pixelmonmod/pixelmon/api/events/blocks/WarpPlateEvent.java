package com.pixelmonmod.pixelmon.api.events.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * An entity steps on a warp plate and is about to be moved to its destination. The destination may
 * be changed; cancelling keeps the entity where it is.
 */
public class WarpPlateEvent extends Event implements ICancellableEvent {
    private final Entity entity;
    private final BlockPos platePos;
    private BlockPos destination;

    public WarpPlateEvent(Entity entity, BlockPos platePos, BlockPos destination) {
        this.entity = entity;
        this.platePos = platePos;
        this.destination = destination;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public BlockPos getPlatePos() {
        return this.platePos;
    }

    public BlockPos getDestination() {
        return this.destination;
    }

    public void setDestination(BlockPos destination) {
        this.destination = destination;
    }
}
