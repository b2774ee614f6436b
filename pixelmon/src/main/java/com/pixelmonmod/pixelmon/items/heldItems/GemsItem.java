package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Boosts one move of its type once, then is used up.
 */
public class GemsItem extends HeldItem {
    public final ResourceKey<Type> type;

    public GemsItem(ResourceKey<Type> type) {
        super(EnumHeldItems.gems, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.type = type;
    }
}
