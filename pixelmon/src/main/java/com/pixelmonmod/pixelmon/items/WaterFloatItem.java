/*
 * A block item that passes the given block and properties straight to BlockItem and adds no
 * behaviour of its own.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places a water float on water.
 */
public class WaterFloatItem extends BlockItem {
    public WaterFloatItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
