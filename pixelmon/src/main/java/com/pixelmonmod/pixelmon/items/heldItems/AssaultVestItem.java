/*
 * Binds the assault vest held-item type to an uncommon item; it overrides no battle hooks, so none
 * of its effects are handled in this class.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The assault vest held item.
 */
public class AssaultVestItem extends HeldItem {
    public AssaultVestItem() {
        super(EnumHeldItems.assaultVest, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
