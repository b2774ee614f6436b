package com.pixelmonmod.pixelmon.blocks.furniture;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A workbench.
 */
public class WorkplaceBlock extends Block {
    public WorkplaceBlock() {
        super(BlockBehaviour.Properties.of().strength(1.0F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD));
    }
}
