/*
 * Declares the booster energy held item: a rare HeldItem of kind boosterEnergy that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The booster energy held item.
 */
public class BoosterEnergyItem extends HeldItem {
    public BoosterEnergyItem() {
        super(EnumHeldItems.boosterEnergy, new Item.Properties().rarity(Rarity.RARE));
    }
}
