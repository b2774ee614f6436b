/*
 * A metal block with fixed properties and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A fan.
 */
public class FanBlock extends Block {
    public FanBlock() {
        // noOcclusion keeps neighbouring faces drawn around the model.
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.METAL));
    }
}
