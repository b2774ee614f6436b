/*
 * A camera target fixed at the coordinates given when it is built, so it never becomes invalid and
 * get never returns null.
 */
package com.pixelmonmod.pixelmon.client.camera.target;

import net.minecraft.world.phys.Vec3;

/**
 * A fixed point in the level.
 */
public class CameraTargetLocation extends CameraTarget {
    private final Vec3 position;

    public CameraTargetLocation(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    @Override
    public boolean isValidTarget() {
        return true;
    }

    @Override
    public Vec3 get() {
        return position;
    }
}
