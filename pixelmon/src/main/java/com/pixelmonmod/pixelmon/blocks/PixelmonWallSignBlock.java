package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A wall sign of one of the mod's woods.
 */
public class PixelmonWallSignBlock extends WallSignBlock {
    public PixelmonWallSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }
}
