/*
 * A wooden decoration block fixed by its constructor; it adds no behaviour to Block.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A galarica cuff.
 */
public class GalaricaCuffBlock extends Block {
    public GalaricaCuffBlock() {
        // noOcclusion lets neighbouring faces render behind the model.
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD));
    }
}
