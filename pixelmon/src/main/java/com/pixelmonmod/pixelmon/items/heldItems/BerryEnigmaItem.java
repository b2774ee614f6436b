package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Heals its holder when hit by a super effective move.
 */
public class BerryEnigmaItem extends BerryItem {
    public BerryEnigmaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryEnigma, BerryType.ENIGMA);
    }
}
