/*
 * Shared orbit state for sphere camera movements: preferred and current radius, both starting at
 * 3.5, plus yaw and pitch pairs.
 */
package com.pixelmonmod.pixelmon.client.camera;

public abstract class CMSphere extends CameraMovement {
	protected final static double twoPI = 2.0 * Math.PI;
	double preferedMoveRadius = 3.5;
	double moveRadius = 3.5;
	
	double prefPosYaw = 0;
	double posYaw = 0;
	
	double prefPosPitch = 0;
	double posPitch = 0;
	
}
