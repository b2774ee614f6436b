// Stand-in for Minecraft's SingleQuadParticle: only its camera-facing modes.
package net.minecraft.client.particle;

import net.minecraft.client.Camera;

import org.joml.Quaternionf;

public abstract class SingleQuadParticle {
    private SingleQuadParticle() {}

    public interface FacingCameraMode {
        /** Faces the camera fully: the quad takes the camera's rotation. */
        FacingCameraMode LOOKAT_XYZ = (rotation, camera, partialTick) -> rotation.set(camera.rotation());
        /** Turns only about the vertical axis toward the camera. */
        FacingCameraMode LOOKAT_Y = (rotation, camera, partialTick) ->
                rotation.set(0.0F, camera.rotation().y, 0.0F, camera.rotation().w).normalize();

        void setRotation(Quaternionf rotation, Camera camera, float partialTick);
    }
}
