package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The shrine of one of the legendary birds.
 */
public class ShrineBlock extends Block {
    public final ShrineType shrine;

    public ShrineBlock(BlockBehaviour.Properties properties, ShrineType shrine) {
        super(properties);
        this.shrine = shrine;
    }
}
