/*
 * An evolution stone item with default properties, carrying which stone it is in a final field set
 * by the constructor.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import net.minecraft.world.item.Item;

/**
 * An evolution stone.
 */
public class EvolutionStoneItem extends PixelmonItem {
    public final EnumEvolutionStone stone;

    public EvolutionStoneItem(EnumEvolutionStone stone) {
        super(new Item.Properties());
        this.stone = stone;
    }
}
