package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

/**
 * The entities a spawner has spawned that are still in the world.
 */
public class SpawnedTracker {
    private final List<Entity> entities = new ArrayList<>();

    public void addEntity(Entity entity) {
        this.entities.add(entity);
    }

    public int count() {
        this.entities.removeIf(entity -> entity.isRemoved() || !entity.isAlive());
        return this.entities.size();
    }

    /**
     * How many of the tracked entities still in the world are within the distance of the given one.
     */
    public int countNear(Entity centre, double distance) {
        this.count();
        return (int) this.entities.stream().filter(entity -> entity.level() == centre.level() && entity.distanceToSqr(centre) <= distance * distance).count();
    }
}
