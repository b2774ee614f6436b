package com.pixelmonmod.pixelmon.blocks.daycare;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * The day care desk where Pokemon are left to breed.
 */
public class DayCareBlock extends Block {
    public DayCareBlock() {
        super(BlockBehaviour.Properties.of().strength(2.5F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD));
    }
}
