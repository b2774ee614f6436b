/*
 * A plain block that keeps its EvolutionRockType in a public final field, given with the
 * properties at construction.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.EvolutionRockType;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A rock next to which some Pokemon evolve.
 */
public class EvolutionRockBlock extends Block {
    public final EvolutionRockType rockType;

    public EvolutionRockBlock(BlockBehaviour.Properties properties, EvolutionRockType rockType) {
        super(properties);
        this.rockType = rockType;
    }
}
