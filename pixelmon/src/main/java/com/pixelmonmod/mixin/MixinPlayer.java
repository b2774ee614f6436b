/*
 * Changes how a player sheds shoulder entities so that Pixelmon entities are handled apart from
 * vanilla ones. Where aiStep would remove shoulder entities, onRemoveEntitiesOnShoulder runs
 * instead. It clears a Pixelmon shoulder only once the player is dead, and it drops a vanilla
 * shoulder entity only when neither shoulder holds a Pixelmon. When the player is hurt, onHurt
 * clears both Pixelmon shoulders before the original removal call. Both handlers read and write
 * the shoulder tags through shadowed Player methods and classify each tag with isPixelmonEntity.
 */
package com.pixelmonmod.mixin;

import com.pixelmonmod.pixelmon.api.extensions.PixelmonPlayerExtension;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With remap = false the target names and descriptors are used exactly as written.
 */
@Mixin(value = Player.class, remap = false)
public abstract class MixinPlayer extends LivingEntity implements PixelmonPlayerExtension {

    /**
     * This constructor exists only so the class compiles while extending LivingEntity; Mixin does
     * not merge it into Player.
     */
    protected MixinPlayer(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }


    /**
     * These shadowed Player members let the handlers read and replace the left and right shoulder
     * tags and respawn a stored shoulder entity.
     */
    @Shadow
    public abstract CompoundTag getShoulderEntityLeft();

    @Shadow
    public abstract void setShoulderEntityRight(CompoundTag nbt);

    @Shadow
    protected abstract void respawnEntityOnShoulder(CompoundTag nbt);

    @Override
    @Shadow
    public abstract boolean isSwimming();

    @Shadow
    public abstract void setShoulderEntityLeft(CompoundTag nbt);

    @Shadow
    public abstract CompoundTag getShoulderEntityRight();

    /**
     * The vanilla removeEntitiesOnShoulder call inside aiStep is replaced entirely by this method.
     */
    @Redirect(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;removeEntitiesOnShoulder()V"))
    public void onRemoveEntitiesOnShoulder(Player instance) {
        CompoundTag leftEntity = getShoulderEntityLeft();
        CompoundTag rightEntity = getShoulderEntityRight();
        // Both flags are computed before any slot is cleared, so each branch sees the original
        // contents of the other shoulder.
        boolean isPixelmonLeft = isPixelmonEntity(leftEntity);
        boolean isPixelmonRight = isPixelmonEntity(rightEntity);
        // For example, with a Pixelmon on the left, a parrot on the right and a living player,
        // nothing is removed. The left branch does nothing, and the right branch is skipped
        // because isPixelmonLeft is true.
        if (isPixelmonLeft) {
            Optional<Entity> entity = EntityType.create(leftEntity, this.level());
            // A Pixelmon is only cleared, never respawned, and the message names it through the
            // entity built from its tag.
            if (shouldRemovePixelmon()) {
                setShoulderEntityLeft(new CompoundTag());
                sendSystemMessage(Component.translatable("pixelmon.shoulder.removed", entity.get().getDisplayName()));
            }
        } else if (!isPixelmonRight && !leftEntity.isEmpty()) {
            // The entity is respawned from the tag before the slot is emptied, so it is dropped
            // once.
            respawnEntityOnShoulder(leftEntity);
            setShoulderEntityLeft(new CompoundTag());
        }
        if (isPixelmonRight) {
            Optional<Entity> entity = EntityType.create(rightEntity,this.level());
            if (shouldRemovePixelmon()) {
                setShoulderEntityRight(new CompoundTag());
                sendSystemMessage(Component.translatable("pixelmon.shoulder.removed", entity.get().getDisplayName()));
            }
        } else if (!isPixelmonLeft && !rightEntity.isEmpty()) {
            respawnEntityOnShoulder(rightEntity);
            setShoulderEntityRight(new CompoundTag());
        }
    }

    /**
     * This runs just before hurt's own removeEntitiesOnShoulder call and does not cancel it, so
     * that call still runs afterwards on the tags as this method leaves them.
     */
    @Inject(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;removeEntitiesOnShoulder()V"))
    public void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        CompoundTag leftEntity = getShoulderEntityLeft();
        CompoundTag rightEntity = getShoulderEntityRight();
        boolean isPixelmonLeft = isPixelmonEntity(leftEntity);
        boolean isPixelmonRight = isPixelmonEntity(rightEntity);
        // Unlike the aiStep path, a Pixelmon is removed here whether or not the player is alive.
        if (isPixelmonLeft) {
            Optional<Entity> entity = EntityType.create(leftEntity, this.level());
            setShoulderEntityLeft(new CompoundTag());
            sendSystemMessage(Component.translatable("pixelmon.shoulder.removed", entity.get().getDisplayName()));
        }
        if (isPixelmonRight) {
            Optional<Entity> entity = EntityType.create(rightEntity,this.level());
            setShoulderEntityRight(new CompoundTag());
            sendSystemMessage(Component.translatable("pixelmon.shoulder.removed", entity.get().getDisplayName()));
        }
    }

    /**
     * A missing or unknown id yields no type and so false. Only an exact match with the registered
     * PIXELMON type counts.
     */
    private boolean isPixelmonEntity(CompoundTag entityTag) {
        String id = entityTag.getString("id");
        EntityType<?> type = EntityType.byString(id).orElse(null);
        return type != null && type == EntityRegistration.PIXELMON.get();
    }

    /**
     * This is true only for a dead player, so a living player keeps a Pixelmon shoulder through
     * aiStep.
     */
    private boolean shouldRemovePixelmon() {
        return !this.isAlive();
    }

}
