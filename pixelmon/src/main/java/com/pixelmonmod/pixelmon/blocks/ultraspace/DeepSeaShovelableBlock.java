/*
 * A plain sand-like block with hardness and blast resistance both 0.5, sand sounds and sand map
 * colour, and no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Sand of the Ultra Deep Sea floor.
 */
public class DeepSeaShovelableBlock extends Block {
    public DeepSeaShovelableBlock() {
        super(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.SAND).mapColor(MapColor.SAND));
    }
}
