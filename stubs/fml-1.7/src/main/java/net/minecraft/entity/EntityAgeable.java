// Stand-in for Minecraft 1.7.10's EntityAgeable: a creature with a growing age that can make a child.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Age changes only when set here; Minecraft also moves it one step toward zero on each living
 * update.
 */
public abstract class EntityAgeable extends EntityLiving {
    public EntityAgeable(World world) {
        super(world);
    }

    public abstract EntityAgeable func_90011_a(EntityAgeable mate);

    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_75682_a(12, Integer.valueOf(0));
    }

    public int func_70874_b() {
        return field_70180_af.func_75679_c(12);
    }

    public void func_70873_a(int age) {
        field_70180_af.func_75692_b(12, Integer.valueOf(age));
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("Age", func_70874_b());
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_70873_a(tag.func_74762_e("Age"));
    }
}
