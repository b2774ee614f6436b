/*
 * Stores the boosted type and a supplier of the species that must hold the orb. It sits under the
 * generic "other" held-item entry, stacks to one and has epic rarity, so only these fields tell
 * orbs apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Boosts moves of its type when held by its legendary.
 */
public class TimespaceOrbItem extends HeldItem {
    public final ResourceKey<Type> type;
    /**
     * Being a Supplier, the species is fetched each time get is called, not when the item is
     * built.
     */
    public final Supplier<Species> species;

    public TimespaceOrbItem(ResourceKey<Type> type, Supplier<Species> species) {
        super(EnumHeldItems.other, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.type = type;
        this.species = species;
    }
}
