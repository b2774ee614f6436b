// Stand-in for Minecraft 1.12.2's EntityItem: a stack lying in the world, picked up once its delay is over.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.func_70107_b(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack func_92059_d() {
        return item;
    }

    /** setPickupDelay */
    public void func_174867_a(int ticks) {
        this.pickupDelay = ticks;
    }

    /** setDefaultPickupDelay */
    public void func_174869_p() {
        this.pickupDelay = 10;
    }

    @Override
    public void func_70071_h_() {
        // Unlike Minecraft's, which also moves, merges and despawns the item after its lifespan,
        // this tick only counts down the pickup delay.
        if (pickupDelay > 0 && pickupDelay != 32767)
            --pickupDelay;
        if (item.func_190926_b())
            this.func_70106_y();
    }

    /** onCollideWithPlayer */
    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || pickupDelay > 0)
            return;
        ItemStack rest = item.func_77946_l();
        player.field_71071_by.func_70441_a(rest);
        int taken = item.func_190916_E() - rest.func_190916_E();
        if (taken > 0) {
            player.func_71001_a(this, taken);
            item.func_190918_g(taken);
            if (item.func_190926_b())
                this.func_70106_y();
        }
    }
}
