/*
 * A plain sand-like block with fixed properties: hardness and blast resistance both 0.5 through
 * the one-argument strength, sand sounds and sand map colour.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Sand of Ultra Space.
 */
public class UltraSpaceSand extends Block {
    public UltraSpaceSand() {
        super(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.SAND).mapColor(MapColor.SAND));
    }
}
