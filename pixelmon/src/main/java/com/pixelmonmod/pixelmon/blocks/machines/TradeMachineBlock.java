package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A trade machine of one colour.
 */
public class TradeMachineBlock extends Block {
    public final DyeColor color;

    public TradeMachineBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
    }
}
