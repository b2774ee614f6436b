/*
 * A stone block with hardness 1.5 and blast resistance 6.0 set apart, which drops nothing unless
 * it is broken with a suitable tool.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Stone of Ultra Space.
 */
public class UltraSpaceStone extends Block {
    public UltraSpaceStone() {
        super(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE));
    }
}
