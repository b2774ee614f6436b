/*
 * Camera movement that jumps the camera to the fixed point given at construction, both when a
 * target is set and whenever the camera cannot see its target.
 */
package com.pixelmonmod.pixelmon.client.camera;

public class CMSmartPos extends CMSphere {

	private double x = 0;
	private double y = 0;
	private double z = 0;
	
	public CMSmartPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	protected void smartPositionCamera(double HAngle, double VAngle) {
		// Moves only when a target exists; the two angle arguments are never read.
		CameraTarget tar = camera.getTarget();
		if(tar != null) {
			camera.field_70169_q = camera.field_70165_t = this.x;
			camera.field_70167_r = camera.field_70163_u = this.y;
			camera.field_70166_s = camera.field_70161_v = this.z;
		}
	}
	
	@Override
	public void updateCameraPosition() {
		if(!SmartCameraUtils.canCameraSeeTarget(this.camera)) {
			// The random yaw and pitch computed here have no effect on where the camera lands.
			smartPositionCamera(camera.field_70170_p.field_73012_v.nextDouble() * 2.0 * Math.PI, Math.PI * 0.4);
		}
	}

	@Override
	public void cameraTargetSet() {
		smartPositionCamera(camera.field_70170_p.field_73012_v.nextDouble() * 2.0 * Math.PI, Math.PI * 0.4);
	}

}
