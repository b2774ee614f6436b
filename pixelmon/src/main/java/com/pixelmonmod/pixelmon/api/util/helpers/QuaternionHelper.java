package com.pixelmonmod.pixelmon.api.util.helpers;

import org.joml.Quaternionf;

/**
 * Builds rotations for rendering from angles in degrees.
 */
public class QuaternionHelper {

    /**
     * The rotation by the angle (degrees) about the axis (x, y, z).
     */
    public static Quaternionf fromEuler(float angle, float x, float y, float z) {
        return new Quaternionf().rotationAxis((float) Math.toRadians(angle), x, y, z);
    }

    /**
     * The rotation by x, then y, then z about the X, Y and Z axes, in degrees or radians; the form the game's
     * old quaternion constructor took.
     */
    public static Quaternionf fromOld(float x, float y, float z, boolean degrees) {
        if (degrees) {
            x = (float) Math.toRadians(x);
            y = (float) Math.toRadians(y);
            z = (float) Math.toRadians(z);
        }
        return new Quaternionf().rotationXYZ(x, y, z);
    }
}
