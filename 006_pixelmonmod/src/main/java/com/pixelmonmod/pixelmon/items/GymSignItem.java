package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.group.PixelmonItemGroups;

import net.minecraft.block.Block;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;

public class GymSignItem extends PixelmonBlockItem {
    /**
     * Not final: setDyeColor replaces the colour of this item instance after construction.
     */
    private DyeColor dyeColor;

    public GymSignItem(DyeColor dyeColor, Block block) {
        super(block, new Item.Properties().func_200916_a(PixelmonItemGroups.TAB_DECORATION));
        this.dyeColor = dyeColor;
    }

    public DyeColor getDyeColor() {
        return this.dyeColor;
    }

    public void setDyeColor(DyeColor value) {
        this.dyeColor = value;
    }
}
