package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * A sweet that decides the form Alcremie evolves into.
 */
public class MilcerySweet extends HeldItem {
    public MilcerySweet(EnumHeldItems type) {
        super(type, new Item.Properties());
    }
}
