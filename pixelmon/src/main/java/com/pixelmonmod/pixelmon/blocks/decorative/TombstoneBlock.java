/*
 * A stone-like block whose only state of its own is the final cross flag chosen at construction.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * A tombstone; some have a cross.
 */
public class TombstoneBlock extends Block {
    public final boolean cross;

    public TombstoneBlock(boolean cross) {
        // Hardness 1.5 and blast resistance 6, the same pair stone uses.
        super(BlockBehaviour.Properties.of().strength(1.5F, 6.0F).noOcclusion().sound(SoundType.STONE).mapColor(MapColor.STONE));
        this.cross = cross;
    }
}
