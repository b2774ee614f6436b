/*
 * A plain block with the caller's properties that neither grows, hurts entities nor checks what it
 * stands on.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A cactus of the Ultra Desert.
 */
public class UltraDesertCactus extends Block {
    public UltraDesertCactus(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
