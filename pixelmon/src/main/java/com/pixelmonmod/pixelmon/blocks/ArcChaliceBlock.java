package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The chalice a Pokemon is offered at; it cannot be broken.
 */
public class ArcChaliceBlock extends Block {
    public ArcChaliceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
