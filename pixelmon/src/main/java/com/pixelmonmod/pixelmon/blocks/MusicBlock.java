package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A block that plays music to players near it.
 */
public class MusicBlock extends Block {
    public MusicBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
