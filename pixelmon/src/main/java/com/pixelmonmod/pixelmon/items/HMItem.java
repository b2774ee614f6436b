package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A hidden machine; teaches its move without being used up.
 */
public class HMItem extends PixelmonItem {
    public final String attackName;
    public final int index;

    public HMItem(String attackName, int index) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        this.attackName = attackName;
        this.index = index;
    }
}
