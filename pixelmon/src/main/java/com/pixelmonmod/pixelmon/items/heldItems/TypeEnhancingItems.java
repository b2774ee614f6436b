package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Boosts moves of one type.
 */
public class TypeEnhancingItems extends HeldItem {
    public final EnumTypeEnhancingItems enhancer;
    public final ResourceKey<Type> type;

    public TypeEnhancingItems(EnumTypeEnhancingItems enhancer, ResourceKey<Type> type) {
        super(EnumHeldItems.typeEnhancer, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.enhancer = enhancer;
        this.type = type;
    }
}
