/*
 * A glass-sounding block whose every state gives light level 10, with hardness and blast
 * resistance both 1.5 through the one-argument strength.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A glowing crystal of the Ultra Deep Sea.
 */
public class DeepSeaCrystalBlock extends Block {
    public DeepSeaCrystalBlock() {
        super(BlockBehaviour.Properties.of().strength(1.5F).lightLevel(state -> 10).sound(SoundType.GLASS).mapColor(MapColor.COLOR_LIGHT_BLUE));
    }
}
