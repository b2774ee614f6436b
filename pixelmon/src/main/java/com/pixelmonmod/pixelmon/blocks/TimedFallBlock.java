package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A block that falls a short time after being stepped on.
 */
public class TimedFallBlock extends Block {
    public TimedFallBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL).mapColor(MapColor.SAND));
    }
}
