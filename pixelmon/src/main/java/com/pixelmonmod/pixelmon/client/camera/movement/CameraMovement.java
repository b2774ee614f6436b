package com.pixelmonmod.pixelmon.client.camera.movement;

import com.pixelmonmod.pixelmon.client.camera.CameraEntity;

import net.minecraft.world.level.Level;

/**
 * How a camera entity moves around its target: placed again when the target changes, and steered
 * by the mouse and keyboard while the camera screen is open.
 */
public abstract class CameraMovement {
    protected final Level world;
    protected final CameraEntity camera;

    protected CameraMovement(Level world, CameraEntity camera) {
        this.world = world;
        this.camera = camera;
    }

    /**
     * Places the camera for its current target.
     */
    public abstract void updatePosition();

    /**
     * Mouse drag (dx, dy) and wheel input.
     */
    public abstract void handleMouseMovement(double dx, double dy, int dwheel);

    /**
     * A key was pressed on the camera screen; a movement steered by keys reads them here. Mouse-only
     * movements ignore keys.
     */
    public void handleKeyboardInput() {
    }
}
