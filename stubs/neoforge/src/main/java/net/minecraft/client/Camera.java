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
}
