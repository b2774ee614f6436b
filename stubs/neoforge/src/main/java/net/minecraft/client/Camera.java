// Stand-in for Minecraft's Camera: the entity it follows and the fluid around it.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;

public class Camera {
    private Entity entity;
    private FogType fluid = FogType.NONE;

    public Entity getEntity() { return entity; }

    public void setup(Entity entity, FogType fluid) {
        this.entity = entity;
        this.fluid = fluid;
    }

    public FogType getFluidInCamera() { return fluid; }

    /** The eye position of the followed entity (the origin with none). */
    public net.minecraft.world.phys.Vec3 getPosition() {
        return entity == null ? net.minecraft.world.phys.Vec3.ZERO
                : new net.minecraft.world.phys.Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    /** The view rotation from the followed entity's yaw and pitch. */
    public org.joml.Quaternionf rotation() {
        float yRot = entity == null ? 0 : entity.getYRot();
        float xRot = entity == null ? 0 : entity.getXRot();
        return new org.joml.Quaternionf().rotationYXZ((float) Math.PI - yRot * ((float) Math.PI / 180F), -xRot * ((float) Math.PI / 180F), 0.0F);
    }
}
