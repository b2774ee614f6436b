// Stand-in for Minecraft's net.minecraft.gametest.framework.StructureUtils: helpers for game test structures.
package net.minecraft.gametest.framework;

import net.minecraft.world.level.block.Rotation;

public class StructureUtils {
    /** Quarter turns clockwise (0 to 3) as a rotation. */
    public static Rotation getRotationForRotationSteps(int rotationSteps) {
        return switch (rotationSteps) {
            case 0 -> Rotation.NONE;
            case 1 -> Rotation.CLOCKWISE_90;
            case 2 -> Rotation.CLOCKWISE_180;
            case 3 -> Rotation.COUNTERCLOCKWISE_90;
            default -> throw new IllegalArgumentException("rotationSteps must be a value from 0-3. Got value " + rotationSteps);
        };
    }
}
