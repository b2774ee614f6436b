/*
 * Declares the metronome held item: an uncommon HeldItem of kind metronome that overrides no
 * battle hooks here, so it is identified by that kind.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The metronome held item.
 */
public class MetronomeItem extends HeldItem {
    public MetronomeItem() {
        super(EnumHeldItems.metronome, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
