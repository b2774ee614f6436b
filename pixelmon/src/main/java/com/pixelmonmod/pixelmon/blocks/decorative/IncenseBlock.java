package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A burning incense.
 */
public class IncenseBlock extends Block {
    public IncenseBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5F).noOcclusion().lightLevel(state -> 7).mapColor(MapColor.NONE));
    }
}
