/*
 * A grass-sounding bush block defined entirely by the properties below.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A mint plant; its leaves are picked as mints.
 */
public class MintBlock extends BushBlock {
    public MintBlock() {
        // Entities walk through it, it breaks in one hit, and it gets random ticks.
        super(BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).mapColor(MapColor.PLANT));
    }
}
