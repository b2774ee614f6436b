/*
 * Ties a block to one chest kind, fixed at construction; all other settings come from the caller's
 * properties.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A loot chest of one kind.
 */
public class PokeChestBlock extends Block {
    public final EnumPokeChestType type;

    public PokeChestBlock(BlockBehaviour.Properties properties, EnumPokeChestType type) {
        super(properties);
        this.type = type;
    }
}
