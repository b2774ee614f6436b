package com.pixelmonmod.pixelmon.client.camera.movement;

import com.pixelmonmod.pixelmon.client.camera.CameraEntity;

import net.minecraft.world.level.Level;

public abstract class CameraMovement {
	
	protected final Level world;
	protected CameraEntity camera;
	
	protected CameraMovement(Level world, CameraEntity camera) {
		this.world = world;
		this.camera = camera;
	}

	void setCamera(CameraEntity cam) {
		// Detaches this movement from the camera it was on before.
		if(this.camera != null) camera.setMovement(null);
		this.camera = cam;
	} 
	
	// Places the camera for its current target; called again when the target is set.
	public abstract void updatePosition();
	// Mouse drag (dx, dy) and wheel input while the camera screen is open.
	public abstract void handleMouseMovement(double dx, double dy, int dwheel);
	// A key was pressed on the camera screen; mouse-only movements ignore keys.
	public void handleKeyboardInput() {
	}
	
}
