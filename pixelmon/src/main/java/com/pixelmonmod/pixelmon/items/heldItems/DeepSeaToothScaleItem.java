/*
 * Declares the deep sea tooth or scale as an uncommon HeldItem. The EnumHeldItems kind passed in
 * is the only thing that tells the two items apart here.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises Clamperl's special attack (tooth) or special defence (scale).
 */
public class DeepSeaToothScaleItem extends HeldItem {
    public DeepSeaToothScaleItem(EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
    }
}
