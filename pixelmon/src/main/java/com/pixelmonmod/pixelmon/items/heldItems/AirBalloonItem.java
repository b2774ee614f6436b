package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The air balloon held item.
 */
public class AirBalloonItem extends HeldItem {
    public AirBalloonItem() {
        super(EnumHeldItems.airBalloon, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
