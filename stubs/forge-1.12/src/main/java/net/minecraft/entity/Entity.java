// Stand-in for Minecraft 1.12.2's Entity: something in the world with a position, updated each tick.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public boolean field_70128_L;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** setDead */
    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /** onUpdate: one tick of this entity. */
    public abstract void func_70071_h_();
}
