/*
 * Keeps the plate's type key for callers to read. The plate is filed under the generic "other"
 * held-item entry, stacks to one and is rare, so only its type field tells plates apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A plate that boosts moves of its type and sets Arceus's type.
 */
public class PlateItem extends HeldItem {
    public final ResourceKey<Type> type;

    public PlateItem(ResourceKey<Type> type) {
        super(EnumHeldItems.other, new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        this.type = type;
    }
}
