package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The block one of the primal orbs is assembled in.
 */
public class OrbBlock extends Block {
    public final EnumOrbShard orb;

    public OrbBlock(BlockBehaviour.Properties properties, EnumOrbShard orb) {
        super(properties);
        this.orb = orb;
    }
}
