/*
 * A bush-like sapling that records either an apricorn type or a berry type.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A young apricorn or berry tree; exactly one of apricorn and berry is set.
 */
public class BerrySaplingBlock extends BushBlock {
    public final ApricornType apricorn;
    public final BerryType berry;

    /**
     * The apricorn constructor leaves berry null and the berry constructor leaves apricorn null,
     * so a null check tells which kind this is.
     */
    public BerrySaplingBlock(ApricornType apricorn, BlockBehaviour.Properties properties) {
        super(properties);
        this.apricorn = apricorn;
        this.berry = null;
    }

    public BerrySaplingBlock(BerryType berry, BlockBehaviour.Properties properties) {
        super(properties);
        this.apricorn = null;
        this.berry = berry;
    }
}
