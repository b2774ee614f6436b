// Stand-in for Minecraft's LookControl: turns a mob's head towards what it wants to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Turns the head towards the entity's eyes, by at most the given degrees on each axis.
     */
    public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
        double dx = entity.getX() - this.mob.getX();
        double dy = entity.getEyeY() - this.mob.getEyeY();
        double dz = entity.getZ() - this.mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yRot = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float xRot = (float) -(Mth.atan2(dy, horizontal) * (180.0 / Math.PI));
        this.mob.setYHeadRot(rotateTowards(this.mob.getYHeadRot(), yRot, maxYRotChange));
        this.mob.setXRot(rotateTowards(this.mob.getXRot(), xRot, maxXRotChange));
    }

    private static float rotateTowards(float from, float to, float maxChange) {
        float difference = Mth.wrapDegrees(to - from);
        return from + Mth.clamp(difference, -maxChange, maxChange);
    }
}
