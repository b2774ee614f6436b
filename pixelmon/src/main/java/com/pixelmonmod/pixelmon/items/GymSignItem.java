package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places a gym sign of one colour.
 */
public class GymSignItem extends BlockItem {
    public final DyeColor dyeColor;

    public GymSignItem(DyeColor dyeColor, Block block) {
        super(block, new Item.Properties().stacksTo(16));
        this.dyeColor = dyeColor;
    }

    public DyeColor getDyeColor() {
        return this.dyeColor;
    }
}
