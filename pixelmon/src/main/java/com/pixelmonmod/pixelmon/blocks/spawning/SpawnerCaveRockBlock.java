package com.pixelmonmod.pixelmon.blocks.spawning;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A cave rock from which Pokemon appear when it is smashed.
 */
public class SpawnerCaveRockBlock extends Block {
    public SpawnerCaveRockBlock() {
        super(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).sound(SoundType.STONE).mapColor(MapColor.STONE));
    }
}
