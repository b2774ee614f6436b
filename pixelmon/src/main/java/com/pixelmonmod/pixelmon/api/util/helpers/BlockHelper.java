package com.pixelmonmod.pixelmon.api.util.helpers;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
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
}
