// Stand-in for Minecraft 1.7.10's RenderLiving: binds the entity's texture and renders its model at 1/16 scale
// with the limb swing and age of the entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import org.lwjgl.opengl.GL11;

public abstract class RenderLiving extends Render {
    protected ModelBase field_77045_g;
    protected float field_76989_e;

    public RenderLiving(ModelBase model, float shadowSize) {
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public ModelBase getMainModel() {
        return field_77045_g;
    }

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        func_110777_b(entity);
        float ageInTicks = entity.field_70173_aa + partialTicks;
        field_77045_g.func_78088_a(entity, 0.0F, 0.0F, ageInTicks, 0.0F, entity.field_70125_A, 0.0625F);
        GL11.glPopMatrix();
    }
}
