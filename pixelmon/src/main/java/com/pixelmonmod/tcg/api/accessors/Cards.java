package com.pixelmonmod.tcg.api.accessors;

import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;

/**
 * Looks up the cards of the card registry.
 */
public class Cards {

    /**
     * Every registered card, in registry order.
     */
    public static List<Holder.Reference<ImmutableCard>> getAll(HolderLookup.Provider registries) {
        return registries.lookupOrThrow(TCGRegistry.CARD_REGISTRY).listElements().toList();
    }
}
