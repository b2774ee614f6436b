/*
 * A metal machine block with fixed properties and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A washing machine.
 */
public class WashingMachineBlock extends Block {
    public WashingMachineBlock() {
        // noOcclusion keeps neighbouring faces drawn, since the model need not fill the cube.
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.METAL));
    }
}
