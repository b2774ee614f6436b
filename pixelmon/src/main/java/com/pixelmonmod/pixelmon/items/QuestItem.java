package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A key or story item with no use of its own; quests and NPCs check for it.
 */
public class QuestItem extends PixelmonItem {
    public QuestItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    }
}
