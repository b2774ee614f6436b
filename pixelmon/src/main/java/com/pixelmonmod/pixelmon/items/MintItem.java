package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;

import net.minecraft.world.item.Item;

/**
 * Changes the nature a Pokemon's stats grow by.
 */
public class MintItem extends PixelmonItem {
    public final Nature nature;

    public MintItem(Nature nature) {
        super(new Item.Properties());
        this.nature = nature;
    }
}
