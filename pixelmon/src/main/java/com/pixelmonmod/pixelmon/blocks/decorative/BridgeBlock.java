/*
 * A wooden block with fixed properties and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A bridge plank.
 */
public class BridgeBlock extends Block {
    public BridgeBlock() {
        // noOcclusion keeps the faces of neighbouring blocks drawn, since the model need not fill
        // the cube.
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD));
    }
}
