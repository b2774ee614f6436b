package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A gift box that gives a Pokemon; it faces the player who placed it.
 */
public class PokeGiftBlock extends GenericRotatableBlock {
    public PokeGiftBlock() {
        super(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noOcclusion());
    }
}
