/*
 * Base for blocks that have a block entity and are drawn only through it.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block drawn by its block entity's model.
 */
public abstract class GenericModelBlock extends BaseEntityBlock {

    protected GenericModelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the block model, so the block entity's renderer must draw the
        // block.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
