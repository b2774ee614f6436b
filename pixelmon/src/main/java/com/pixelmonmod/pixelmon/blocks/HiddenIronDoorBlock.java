package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An iron door that looks like a wall.
 */
public class HiddenIronDoorBlock extends Block {
    public HiddenIronDoorBlock() {
        super(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    }
}
