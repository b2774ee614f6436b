/*
 * Declares a held item that changes its legendary to the origin form. Properties and kind come
 * from the caller, and the matching species is kept as a supplier.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Changes its legendary to the origin form.
 */
public class OriginFormItem extends HeldItem {
    /**
     * Being a Supplier, the species is looked up only when it is read, not when the item is
     * constructed.
     */
    public final Supplier<Species> species;

    public OriginFormItem(Item.Properties properties, EnumHeldItems type, Supplier<Species> species) {
        super(type, properties);
        this.species = species;
    }
}
