/*
 * A bush block built only from the fixed properties below.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Tall grass in which wild Pokemon appear.
 */
public class PixelmonGrassBlock extends BushBlock {
    public PixelmonGrassBlock() {
        // Entities pass through it and it breaks in one hit; it does not request random ticks.
        super(BlockBehaviour.Properties.of().noCollission().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT));
    }
}
