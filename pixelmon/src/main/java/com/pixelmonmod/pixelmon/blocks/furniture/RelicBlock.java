/*
 * A metal decoration block with gold map colour and fixed properties, adding no behaviour.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A relic statue.
 */
public class RelicBlock extends Block {
    public RelicBlock() {
        // Break time and blast resistance are both 2.
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.GOLD));
    }
}
