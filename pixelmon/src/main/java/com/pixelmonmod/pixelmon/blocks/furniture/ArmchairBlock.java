package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An armchair of one colour.
 */
public class ArmchairBlock extends Block {
    public final DyeColor color;

    public ArmchairBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }
}
