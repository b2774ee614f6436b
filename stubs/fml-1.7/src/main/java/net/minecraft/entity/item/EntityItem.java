// Stand-in for Minecraft 1.7.10's EntityItem: an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /**
     * Vanilla keeps the stack in data-watcher slot 10; this stub keeps it only in a field.
     */
    protected void func_70088_a() {
    }

    protected void func_70014_b(NBTTagCompound tag) {
        if (stack != null) {
            tag.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound()));
        }
    }

    protected void func_70037_a(NBTTagCompound tag) {
        this.stack = ItemStack.func_77949_a(tag.func_74775_l("Item"));
    }

    public String func_70005_c_() {
        return "item " + stack;
    }
}
