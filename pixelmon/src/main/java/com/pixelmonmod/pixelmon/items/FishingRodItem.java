package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumRodType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A fishing rod; better rods hook rarer Pokemon.
 */
public class FishingRodItem extends PixelmonItem {
    public final EnumRodType rodType;

    public FishingRodItem(EnumRodType rodType, Rarity rarity) {
        super(new Item.Properties().stacksTo(1).durability(64).rarity(rarity));
        this.rodType = rodType;
    }
}
