package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Ice that slides whoever walks on it to the far side.
 */
public class SlipperyIceBlock extends Block {
    public SlipperyIceBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GLASS).mapColor(MapColor.ICE));
    }
}
