/*
 * A plain block that keeps which of two bell kinds it is, in a public field set once at
 * construction.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A bell that rings a legend's call.
 */
public class BellBlock extends Block {
    public final Type type;

    public BellBlock(Type type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }

    public enum Type {
        TIDAL,
        CLEAR
    }
}
