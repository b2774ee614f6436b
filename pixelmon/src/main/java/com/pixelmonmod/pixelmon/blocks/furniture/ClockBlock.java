package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A clock of one colour.
 */
public class ClockBlock extends Block {
    public final DyeColor color;

    public ClockBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }
}
