/*
 * A stone-like ore block with hardness and blast resistance of 3, which drops nothing unless mined
 * with the right tool.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * The ore aluminium is smelted from.
 */
public class BauxiteOreBlock extends Block {
    public BauxiteOreBlock() {
        super(BlockBehaviour.Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE));
    }
}
