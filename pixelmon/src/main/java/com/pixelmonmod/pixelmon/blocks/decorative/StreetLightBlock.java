package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A street light.
 */
public class StreetLightBlock extends Block {
    public StreetLightBlock() {
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.METAL).mapColor(MapColor.METAL).lightLevel(state -> 15));
    }
}
