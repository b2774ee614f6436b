package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A trash can that destroys what is put in it.
 */
public class TrashCanBlock extends Block {
    public TrashCanBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
