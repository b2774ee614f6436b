// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (a living entity with a game profile).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);

    public Player(Level level, GameProfile gameProfile) {
        super((EntityType<? extends LivingEntity>) null, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Drops the stack at the player's feet as an item entity; null for an empty stack. */
    public net.minecraft.world.entity.item.ItemEntity drop(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty() || level() == null) return null;
        net.minecraft.world.entity.item.ItemEntity entity = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    @Override
    public String getScoreboardName() {
        return gameProfile.getName();
    }

    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    public void displayClientMessage(Component message, boolean actionBar) {
    }
}
