package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plain block of the mod; some are flagged to render as a full cube.
 */
public class PixelmonBlock extends Block {
    public final boolean fullCube;

    public PixelmonBlock(BlockBehaviour.Properties properties) {
        this(properties, true);
    }

    public PixelmonBlock(BlockBehaviour.Properties properties, boolean fullCube) {
        super(properties);
        this.fullCube = fullCube;
    }
}
