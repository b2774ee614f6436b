package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Places an hourglass of one metal.
 */
public class IsiHourglassItem extends BlockItem {
    public final HourGlassType type;

    public IsiHourglassItem(Block block, HourGlassType type) {
        super(block, new Item.Properties().stacksTo(1));
        this.type = type;
    }

    public enum HourGlassType {
        COPPER,
        SILVER,
        GOLD,
        DIAMOND
    }
}
