package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A mug.
 */
public class MugBlock extends Block {
    public MugBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5F).noOcclusion().sound(SoundType.STONE).mapColor(MapColor.NONE));
    }
}
