package com.pixelmonmod.pixelmon.api.spawning;

import net.minecraft.world.entity.Entity;

/**
 * One spawn about to happen: the entry that won and the location it won at. The entity is made
 * once, so spawner tweaks can change it before it is placed.
 */
public abstract class SpawnAction<T extends Entity> {
    public final SpawnInfo spawnInfo;
    public final AbstractSpawner spawner;
    public final SpawnLocation spawnLocation;
    protected T entity;

    public SpawnAction(SpawnInfo spawnInfo, AbstractSpawner spawner, SpawnLocation spawnLocation) {
        this.spawnInfo = spawnInfo;
        this.spawner = spawner;
        this.spawnLocation = spawnLocation;
    }

    protected abstract T createEntity();

    public T getOrCreateEntity() {
        if (this.entity == null) {
            this.entity = this.createEntity();
        }
        return this.entity;
    }

    /**
     * Applies the spawner's tweaks, puts the entity in the middle of the location's block and adds
     * it to the world; the spawner keeps track of it.
     */
    public T doSpawn() {
        T spawned = this.getOrCreateEntity();
        this.spawner.tweaks.forEach(tweak -> tweak.doTweak(this.spawner, this));
        spawned.setPos(this.spawnLocation.location.pos.getX() + 0.5, this.spawnLocation.location.pos.getY(), this.spawnLocation.location.pos.getZ() + 0.5);
        this.spawnLocation.location.world.addFreshEntity(spawned);
        this.spawner.spawnedTracker.addEntity(spawned);
        return spawned;
    }
}
