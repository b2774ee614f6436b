package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The operator tool for editing NPCs.
 */
public class NPCEditorItem extends PixelmonItem {
    public NPCEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
