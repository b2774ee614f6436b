package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A cushioned chair of one colour.
 */
public class CushionChairBlock extends Block {
    public final DyeColor color;

    public CushionChairBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }
}
