/*
 * Orbits the camera around its target, turning yaw by 0.3 radians per second of real time. Each
 * frame it shortens the radius one block at a time until the target is visible from an air block.
 * Yaw and pitch carry over between frames in the inherited fields.
 */
package com.pixelmonmod.pixelmon.client.camera;

public class CMSphereSmartRotate extends CMSphereSmartStill {
	
	
	long lastMoveFrame = 0;
	@Override
	public void updateCameraPosition() {
		long frameStart = System.nanoTime();
		
		// The first call yields a zero delta, so the camera does not jump on its first frame.
		if(lastMoveFrame == 0)lastMoveFrame = frameStart;
		// Converts nanoseconds to seconds; a 16,666,667 ns frame gives about 0.0167 s, so yaw
		// advances about 0.005 radians.
		double deltaTime = (frameStart - lastMoveFrame) / 1000000000.0;
		lastMoveFrame = frameStart;
		
		CameraTarget tar = camera.getTarget();
		
		double bPosYaw = posYaw;
		double bPosPitch = posPitch;
		
		bPosYaw = (bPosYaw + 0.3 * deltaTime);
		// The radius is reset each frame so the orbit widens again once the obstruction is gone.
		moveRadius = preferedMoveRadius;
		double pX = tar.getX() + moveRadius * Math.cos(bPosYaw) * Math.sin(bPosPitch);
		double pY = tar.getY() +  moveRadius * Math.cos(bPosPitch);
    	double pZ = tar.getZ() + moveRadius * Math.sin(bPosYaw) * Math.sin(bPosPitch);
    	
    	while(bPosYaw > twoPI) bPosYaw -= twoPI;
    	// Pull the camera closer until it can see the target from an air block
    	while(
    		!SmartCameraUtils.canCameraSeeTargetFrom(camera, pX, pY, pZ)
    		|| !camera.field_70170_p.func_147437_c((int)Math.floor(pX), (int)Math.floor(pY), (int)Math.floor(pZ))
    	) {
    		moveRadius--;
    		// Starting from 3.5 the loop tries 2.5 and then 1.5; at 0.5 it breaks before
    		// recomputing, leaving the camera at the 1.5 position.
    		if(moveRadius < 1) break;
    		pX = tar.getX() + moveRadius * Math.cos(bPosYaw) * Math.sin(bPosPitch);
			pY = tar.getY() +  moveRadius * Math.cos(bPosPitch);
	    	pZ = tar.getZ() + moveRadius * Math.sin(bPosYaw) * Math.sin(bPosPitch);
    	}
		
		posYaw = bPosYaw;
		posPitch = bPosPitch;
		
		camera.field_70169_q = camera.field_70165_t = pX;
		camera.field_70167_r = camera.field_70163_u = pY;
		camera.field_70166_s = camera.field_70161_v = pZ;
	}

}
