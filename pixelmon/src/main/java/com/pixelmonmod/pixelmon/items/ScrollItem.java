/*
 * Ties a single-stack, epic-rarity item to one ScrollBlock.Type that is fixed at construction and
 * exposed as a public final field.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.blocks.ScrollBlock;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A scroll of one of the two towers.
 */
public class ScrollItem extends PixelmonItem {
    public final ScrollBlock.Type type;

    public ScrollItem(ScrollBlock.Type type) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.type = type;
    }
}
