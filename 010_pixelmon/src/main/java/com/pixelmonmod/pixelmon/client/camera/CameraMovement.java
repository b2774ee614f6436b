package com.pixelmonmod.pixelmon.client.camera;

public abstract class CameraMovement {
	
	EntityCamera camera;
	
	void setCamera(EntityCamera cam) {
		// Detaches this movement from the camera it was on before.
		if(this.camera != null) camera.setMovement(null);
		this.camera = cam;
	} 
	
	public abstract void updateCameraPosition();
	public abstract void cameraTargetSet();
	
}
