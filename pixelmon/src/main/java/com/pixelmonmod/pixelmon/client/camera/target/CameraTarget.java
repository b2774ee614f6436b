package com.pixelmonmod.pixelmon.client.camera.target;

import javax.annotation.Nullable;

import net.minecraft.world.phys.Vec3;

/**
 * What a camera looks at: a fixed point or an entity it follows.
 */
public abstract class CameraTarget {
    /**
     * Whether the target can still be looked at.
     */
    public abstract boolean isValidTarget();

    /**
     * The point to look at, or null once the target is gone.
     */
    @Nullable
    public abstract Vec3 get();
}
