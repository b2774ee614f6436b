package com.pixelmonmod.pixelmon.blocks.multi;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A couch of one colour.
 */
public class CouchBlock extends Block {
    public final DyeColor color;

    public CouchBlock(BlockBehaviour.Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }
}
