package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;

/**
 * The item of the relic crown, sold for money.
 */
public class RelicCrownItem extends BlockItem {
    public RelicCrownItem(Block block) {
        super(block, new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
    }
}
