package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises the critical hit ratio of its holder when the holder is one of the given species.
 */
public class CritEnhancingItem extends HeldItem {
    public final List<Supplier<Supplier<Species>>> species;

    @SafeVarargs
    public CritEnhancingItem(EnumHeldItems type, Supplier<Supplier<Species>>... species) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.species = Arrays.asList(species);
    }
}
