/*
 * Declares the eviolite held item: an uncommon HeldItem of kind eviolite that overrides no battle
 * hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The eviolite held item.
 */
public class EvioliteItem extends HeldItem {
    public EvioliteItem() {
        super(EnumHeldItems.eviolite, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
