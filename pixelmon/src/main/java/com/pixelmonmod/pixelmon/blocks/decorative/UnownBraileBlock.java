package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A tile with an Unown letter or braille.
 */
public class UnownBraileBlock extends Block {
    public UnownBraileBlock() {
        super(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).sound(SoundType.STONE).mapColor(MapColor.STONE));
    }
}
