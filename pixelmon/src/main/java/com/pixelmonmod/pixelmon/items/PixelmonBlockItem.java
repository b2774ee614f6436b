package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The item form of a mod block; some draw themselves with a block entity renderer.
 */
public class PixelmonBlockItem extends BlockItem {
    public final Supplier<BEWLRCallable> bewlr;

    public PixelmonBlockItem(Block block, Item.Properties properties) {
        this(block, properties, null);
    }

    public PixelmonBlockItem(Block block, Item.Properties properties, Supplier<BEWLRCallable> bewlr) {
        super(block, properties);
        this.bewlr = bewlr;
    }
}
