package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Heals the party of a player who uses it.
 */
public class HealerBlock extends Block {
    public HealerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
