package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A gift box that gives an event Pokemon.
 */
public class PokeGiftEventBlock extends Block {
    public PokeGiftEventBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
