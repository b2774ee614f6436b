// Stand-in for Minecraft's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super((EntityType<?>) null, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** Ticks before a player can pick the item up. */
    /** The usual wait before a dropped item can be picked up: ten ticks. */
    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    /** Counts down the pick-up delay; then a player touching the item (within a block of it) picks it up. */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        if (level().isClientSide() || pickupDelay > 0) return;
        for (net.minecraft.world.entity.player.Player player : java.util.List.copyOf(level().players())) {
            if (isRemoved()) return;
            if (player.position().distanceToSqr(position()) <= 2.25) playerTouch(player);
        }
    }

    /** The player picks the stack up (what fits in the inventory); NeoForge posts ItemEntityPickupEvent.Post after. */
    public void playerTouch(net.minecraft.world.entity.player.Player player) {
        if (level().isClientSide() || pickupDelay > 0 || item.isEmpty()) return;
        ItemStack original = item.copy();
        int count = item.getCount();
        player.getInventory().add(item);
        if (item.getCount() == count) return;
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent.Post(player, this, original));
        if (item.isEmpty()) discard();
    }
}
