package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * An hourglass.
 */
public class HourGlassBlock extends Block {
    public HourGlassBlock() {
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion().sound(SoundType.GLASS).mapColor(MapColor.NONE));
    }
}
