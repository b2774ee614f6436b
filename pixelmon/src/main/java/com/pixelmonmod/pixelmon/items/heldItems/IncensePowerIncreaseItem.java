/*
 * Declares an uncommon incense held item of kind incense. Each instance pairs an incense variant
 * with the type of moves it boosts; the class only stores these for other code to read.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.IncenseType;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * An incense that boosts moves of its type.
 */
public class IncensePowerIncreaseItem extends HeldItem {
    /**
     * Which incense variant this item is, fixed at construction.
     */
    public final IncenseType incense;
    /**
     * Key of the move type this incense boosts.
     */
    public final ResourceKey<Type> type;

    public IncensePowerIncreaseItem(IncenseType incense, ResourceKey<Type> type) {
        super(EnumHeldItems.incense, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.incense = incense;
        this.type = type;
    }
}
