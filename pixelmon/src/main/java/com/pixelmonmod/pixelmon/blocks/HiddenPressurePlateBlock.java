/*
 * A block that cannot be broken by hand, since its hardness is -1; it resists explosions strongly
 * and has no loot table.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A pressure plate that cannot be seen.
 */
public class HiddenPressurePlateBlock extends Block {
    public HiddenPressurePlateBlock() {
        super(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    }
}
