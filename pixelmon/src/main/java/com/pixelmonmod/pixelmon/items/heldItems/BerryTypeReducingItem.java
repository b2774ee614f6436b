/*
 * Declares a berry held item of kind berryTypeReducing that carries one type key. The class only
 * stores data: properties and berry kind go to the parent, and the type is kept for readers.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Halves the damage of a super effective move of its type.
 */
public class BerryTypeReducingItem extends BerryItem {
    /**
     * The type whose super effective hits the berry is documented to halve; it is fixed at
     * construction.
     */
    public final ResourceKey<Type> type;

    public BerryTypeReducingItem(Item.Properties properties, BerryType berry, ResourceKey<Type> type) {
        super(properties, EnumHeldItems.berryTypeReducing, berry);
        this.type = type;
    }
}
