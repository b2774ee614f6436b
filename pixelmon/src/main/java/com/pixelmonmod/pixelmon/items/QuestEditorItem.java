package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The operator tool for editing quests.
 */
public class QuestEditorItem extends PixelmonItem {
    public QuestEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
