package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The white herb held item.
 */
public class WhiteHerbItem extends HeldItem {
    public WhiteHerbItem() {
        super(EnumHeldItems.whiteHerb, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
