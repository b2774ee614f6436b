// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow: an arrow, placed at its shooter's eyes.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends Entity {

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity owner, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(EntityType.ARROW, level);
        // Unlike the game, the owner is not stored as the arrow's owner, and both stacks are
        // ignored.
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }
}
