// Stand-in for Minecraft 1.7.10's Render: renders one kind of entity with its texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render {
    protected RenderManager field_76990_c;

    public abstract void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks);

    protected abstract ResourceLocation func_110775_a(Entity entity);

    protected void func_110777_b(Entity entity) {
        field_76990_c.field_78724_e.func_110577_a(func_110775_a(entity));
    }

    public void func_76976_a(RenderManager manager) {
        this.field_76990_c = manager;
    }
}
