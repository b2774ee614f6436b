package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The operator tool for editing Pokemon.
 */
public class PokemonEditorItem extends PixelmonItem {
    public PokemonEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }
}
