// Stand-in for Minecraft 1.12.2's EntityPlayer: a player with an inventory and game-mode flags, who picks up
// the items lying in the (small) stand-in world once they may be picked up.
package net.minecraft.entity.player;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    /** capabilities */
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private ItemStack offHand = ItemStack.field_190927_a;

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : offHand;
    }

    /** onItemPickup: told how many of an item entity's stack it took. */
    public void func_71001_a(Entity entity, int quantity) {
    }

    @Override
    public void func_70071_h_() {
        for (Entity e : new ArrayList<>(field_70170_p.field_72996_f))
            if (e instanceof EntityItem && !e.field_70128_L)
                ((EntityItem) e).func_70100_b_(this);
    }
}
