package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plate that stops whoever slides onto it.
 */
public class StickPlateBlock extends Block {
    public StickPlateBlock() {
        super(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    }
}
