package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A standing sign of one of the mod's woods.
 */
public class PixelmonStandingSignBlock extends StandingSignBlock {
    public PixelmonStandingSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(type, properties);
    }
}
