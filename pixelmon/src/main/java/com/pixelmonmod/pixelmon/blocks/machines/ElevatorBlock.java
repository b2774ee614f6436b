package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Moves a player to the next elevator block above or below.
 */
public class ElevatorBlock extends Block {
    public ElevatorBlock() {
        super(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.METAL).mapColor(MapColor.METAL));
    }
}
