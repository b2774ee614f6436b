/*
 * Holds the direction a painting entity faces, turns that direction into its yaw, and writes and
 * reads it in saved data by the direction's name.
 */
package com.pixelmonmod.pixelmon.entities.custom;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A Pokémon painting hung on the face of a block; it keeps the way it faces in its save.
 */
public class PixelmonPaintingEntity extends Entity {
    private Direction facing = Direction.SOUTH;

    public PixelmonPaintingEntity(EntityType<? extends PixelmonPaintingEntity> type, Level level) {
        super(type, level);
    }

    public Direction getFacing() {
        return this.facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
        // For example, EAST gives a yaw of 270, while SOUTH, UP and DOWN all fall to 0.
        this.setYRot(switch (facing) {
            case NORTH -> 180.0F;
            case WEST -> 90.0F;
            case EAST -> 270.0F;
            default -> 0.0F;
        });
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putString("Facing", this.facing.getName());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Matches each direction's name against the saved one; when none matches, for example when
        // the key is missing, setFacing is never called and the current facing is kept.
        for (Direction direction : Direction.values()) {
            if (direction.getName().equals(tag.getString("Facing"))) {
                this.setFacing(direction);
            }
        }
    }
}
