package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Multiplies some stats of its holder when the holder is one of the given species.
 */
public class StatEnhancingItems extends HeldItem {
    public final BattleStatsType[] stats;
    public final float multiplier;
    public final List<Supplier<Species>> species;

    @SafeVarargs
    public StatEnhancingItems(EnumHeldItems type, BattleStatsType[] stats, float multiplier, Supplier<Species>... species) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.stats = stats;
        this.multiplier = multiplier;
        this.species = Arrays.asList(species);
    }
}
