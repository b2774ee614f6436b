/*
 * Adds nothing to Block; the caller's properties decide how the pane looks, breaks and sounds.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A pane of window glass.
 */
public class WindowBlock extends Block {
    public WindowBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
