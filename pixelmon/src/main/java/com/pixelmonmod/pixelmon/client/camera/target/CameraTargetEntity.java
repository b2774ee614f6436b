package com.pixelmonmod.pixelmon.client.camera.target;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * An entity the camera follows, looked at mid-height; invalid once the entity is removed.
 */
public class CameraTargetEntity extends CameraTarget {
    private final Entity entity;

    public CameraTargetEntity(Entity entity) {
        this.entity = entity;
    }

    @Override
    public boolean isValidTarget() {
        return entity != null && entity.isAlive();
    }

    @Override
    public Vec3 get() {
        if (!isValidTarget()) {
            return null;
        }
        return entity.position().add(0, entity.getBbHeight() / 2, 0);
    }

    public Entity getEntity() {
        return entity;
    }
}
