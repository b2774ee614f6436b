/*
 * A block item for a gym sign that also carries a mutable dye colour, set when it is constructed.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class GymSignItem extends PixelmonBlockItem {
    private DyeColor dyeColor;

    public GymSignItem(DyeColor dyeColor, Block block) {
        super(block, new Item.Properties());
        this.dyeColor = dyeColor;
    }

    public DyeColor getDyeColor() {
        return this.dyeColor;
    }

    /**
     * The colour lives on the Item, which all its stacks share, so setting it changes every stack,
     * not just one.
     */
    public void setDyeColor(DyeColor value) {
        this.dyeColor = value;
    }
}
