/*
 * An invisible seat entity at a block position: it ignores movement, cannot be picked or pushed,
 * holds its passenger 0.5 above its position and drops them 2 blocks above its bounding box. The
 * constructor records the block at that position. Each tick on the server, the entity is removed
 * when it does not have exactly one passenger or when that block has changed. On either side, it
 * is removed when it falls more than 1 block below the minimum build height. Only out-of-world
 * damage affects it, and it saves no data.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class ChairMountEntity extends Entity {

    private Block block;
    private BlockPos pos;

    public ChairMountEntity(EntityType<ChairMountEntity> type, Level world) {
        super(type, world);
    }

    public ChairMountEntity(Level world, @Nullable BlockPos pos) {
        this(EntityRegistration.CHAIR_MOUNT.get(), world);
        this.pos = pos;
        // A null position or world leaves the block null, which turns off the block-changed check
        // in baseTick.
        this.block = pos == null || world == null ? null : world.getBlockState(pos).getBlock();
    }

    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return new Vec3(this.getX(), this.getY() + 0.5, this.getZ());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    public void baseTick() {
        // Over 1 block below the world's minimum build height it is removed on both sides. On the server it is also removed unless it has
        // exactly one passenger and the block at pos is unchanged. super.baseTick is never called.
        if (this.getY() < (this.level != null ? this.level.getMinBuildHeight() : 0) - 1
                || (this.level != null && !this.level.isClientSide && (this.getPassengers().size() != 1
                || (this.block != null && !this.block.equals(this.level.getBlockState(this.pos).getBlock()))))) {
            removeAfterChangingDimensions();
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Every damage source except falling out of the world is ignored.
        return source != this.damageSources().fellOutOfWorld();
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public void move(MoverType p_213315_1_, Vec3 p_213315_2_) {

    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registryAccess, CompoundTag nbt) {

    }

    /**
     * Serializes to an empty tag and deserializeNBT ignores its input, so no state survives
     * saving.
     */
    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider registryAccess) {
        return new CompoundTag();
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    public boolean causeFallDamage(float p_146828_, float p_146829_, DamageSource p_146830_) {
        // Reports fall damage as handled without applying any.
        return true;
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(this.getX(), this.getBoundingBox().maxY + 2D, this.getZ());
    }

}
