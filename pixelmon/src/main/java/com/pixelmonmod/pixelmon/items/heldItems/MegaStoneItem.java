package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A mega stone: the named species holding it can mega evolve into the named form.
 */
public class MegaStoneItem extends HeldItem {
    public final String species;
    public final String form;

    public MegaStoneItem(String species, String form) {
        super(EnumHeldItems.megaStone, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.species = species;
        this.form = form;
    }
}
