package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The orb placed in a bird shrine to summon its legend.
 */
public class ShrineOrbItem extends PixelmonItem {
    public final ShrineType shrine;

    public ShrineOrbItem(ShrineType shrine) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        this.shrine = shrine;
    }
}
