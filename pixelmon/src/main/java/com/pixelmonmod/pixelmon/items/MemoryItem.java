/*
 * A held item in the memory family of EnumHeldItems that carries one type key; each stack holds
 * one and is rare.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A memory disc that sets Silvally's type.
 */
public class MemoryItem extends HeldItem {
    /**
     * The type key this memory stands for, fixed at construction.
     */
    public final ResourceKey<Type> type;

    public MemoryItem(ResourceKey<Type> type) {
        super(EnumHeldItems.memory, new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        this.type = type;
    }
}
