package com.pixelmonmod.pixelmon.blocks;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A PokeStop of one colour that hands out loot from its table.
 */
public class PokeStopBlock extends Block {
    public final Color color;
    public final ResourceLocation lootTable;

    public PokeStopBlock(BlockBehaviour.Properties properties, Color color, ResourceLocation lootTable) {
        super(properties);
        this.color = color;
        this.lootTable = lootTable;
    }
}
