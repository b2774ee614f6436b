/*
 * A stone-like block, in two forms, that needs the right tool to drop anything.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Rock with a covered fossil inside.
 */
public class FossilBlock extends Block {
    public FossilBlock() {
        super(BlockBehaviour.Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.STONE).mapColor(MapColor.STONE));
    }

    /**
     * This form is harder, 4.5 against 3, sounds like deepslate and takes its map colour from the
     * caller.
     */
    public FossilBlock(MapColor color) {
        super(BlockBehaviour.Properties.of().strength(4.5F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE).mapColor(color));
    }
}
