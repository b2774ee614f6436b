/*
 * An unstackable epic item that stores one EnumCheatItemType grade for other code to check.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumCheatItemType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A lens cheat item of one grade.
 */
public class RasLensItem extends PixelmonItem {
    /**
     * Public and fixed at construction, with no setter.
     */
    public final EnumCheatItemType type;

    public RasLensItem(EnumCheatItemType type) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.type = type;
    }
}
