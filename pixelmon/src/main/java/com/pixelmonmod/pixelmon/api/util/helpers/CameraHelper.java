package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class CameraHelper
{
    private CameraHelper()
    {
    }

    /**
     * Gets the rotation angle for the entity that will make it face the camera.
     *
     * @param entity The entity that must face the camera.
     * @param partialTicks How many partial ticks there are in a tick (around 0 to 1).
     * @return The rotation needed to face the camera.
     */
    public static float getCameraFacingAngle(Entity entity, float partialTicks)
    {
        Entity view = Minecraft.getInstance().getCameraEntity();

        // Uses the local player when no camera entity is set.
        if (view == null)
        {
            view = Minecraft.getInstance().player;
        }

        // The viewer position is interpolated between the last and current tick. The target
        // entity's current position is used as is.
        float tx = (float) (view.xo + (view.getX() - view.xo) * partialTicks);
        float tz = (float) (view.zo + (view.getZ() - view.zo) * partialTicks);

        // atan2 gives radians, which are converted to degrees and offset by 90. For example, an
        // entity straight along +x from the viewer gives 0 + 90 = 90.
        return (float) (Math.atan2(entity.getZ() - tz, entity.getX() - tx) * 180 / Math.PI) + 90;
    }
}
