package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A display for a Poke Ball.
 */
public class PokeDisplayBlock extends Block {
    public PokeDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
