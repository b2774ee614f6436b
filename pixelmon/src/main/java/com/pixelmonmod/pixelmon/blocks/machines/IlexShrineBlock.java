/*
 * Adds no behaviour to Block; hardness, sound and the rest come from the caller's properties.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The shrine in Ilex Forest.
 */
public class IlexShrineBlock extends Block {
    public IlexShrineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
