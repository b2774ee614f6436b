package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Looks up the block entities of the mod's blocks.
 */
public class BlockHelper {

    /**
     * The block entity at the position when it is of the given class, else null.
     */
    @Nullable
    public static <T extends BlockEntity> T getTileEntity(Class<T> type, BlockGetter level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return type.isInstance(blockEntity) ? type.cast(blockEntity) : null;
    }

    /**
     * The nearest block entity of the given class within the radius of the entity that passes the
     * filter, else null.
     */
    @Nullable
    public static <T extends BlockEntity> T findClosestTileEntity(Class<T> type, Entity entity, double radius, Predicate<T> filter) {
        T closest = null;
        double closestDistance = radius * radius;
        for (int cx = (int) Math.floor(entity.getX() - radius) >> 4; cx <= (int) Math.floor(entity.getX() + radius) >> 4; cx++) {
            for (int cz = (int) Math.floor(entity.getZ() - radius) >> 4; cz <= (int) Math.floor(entity.getZ() + radius) >> 4; cz++) {
                for (BlockEntity blockEntity : entity.level().getChunk(cx, cz).getBlockEntities().values()) {
                    if (!type.isInstance(blockEntity) || !filter.test(type.cast(blockEntity))) {
                        continue;
                    }
                    BlockPos pos = blockEntity.getBlockPos();
                    double dx = pos.getX() + 0.5 - entity.getX(), dy = pos.getY() + 0.5 - entity.getY(), dz = pos.getZ() + 0.5 - entity.getZ();
                    double distance = dx * dx + dy * dy + dz * dz;
                    if (distance <= closestDistance) {
                        closest = type.cast(blockEntity);
                        closestDistance = distance;
                    }
                }
            }
        }
        return closest;
    }
}
