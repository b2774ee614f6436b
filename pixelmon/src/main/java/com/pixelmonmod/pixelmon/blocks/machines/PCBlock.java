package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A PC of one colour that opens the player's Pokemon storage.
 */
public class PCBlock extends Block {
    public final DyeColor color;

    public PCBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }
}
