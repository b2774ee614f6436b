package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The leaves of an apricorn tree, on which its apricorns grow.
 */
public class ApricornLeavesBlock extends LeavesBlock {
    public final ApricornType apricorn;

    public ApricornLeavesBlock(ApricornType apricorn, BlockBehaviour.Properties properties) {
        super(properties);
        this.apricorn = apricorn;
    }
}
