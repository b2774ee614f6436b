/*
 * Abstract base for model-rendered multiblocks; both constructors only forward width, height,
 * length and the centered flag to MultiBlock.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.MultiBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockGenericModelMultiblock extends MultiBlock {

    /**
     * Shorthand that passes centered as false.
     */
    protected BlockGenericModelMultiblock(BlockBehaviour.Properties builder, int width, double height, int length) {
        this(builder, width, height, length, false);
    }
    
    protected BlockGenericModelMultiblock(BlockBehaviour.Properties builder, int width, double height, int length, boolean centered) {
        super(builder, width, height, length, centered);
    }
}
