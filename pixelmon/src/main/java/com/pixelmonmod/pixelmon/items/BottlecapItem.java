package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Hyper trains one (silver) or all (gold) IVs of a Pokemon.
 */
public class BottlecapItem extends PixelmonItem {
    public final EnumBottleCap type;

    public BottlecapItem(EnumBottleCap type) {
        super(new Item.Properties().rarity(Rarity.RARE));
        this.type = type;
    }
}
