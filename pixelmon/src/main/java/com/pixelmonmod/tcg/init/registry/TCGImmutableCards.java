/*
 * Holds a typed key for one card, base1-1, in the data-pack card registry, so the card can be
 * looked up by id.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.resources.ResourceKey;

public class TCGImmutableCards {
    public static final ResourceKey<ImmutableCard> BASE1_1 = ResourceKey.create(TCGRegistry.CARD_REGISTRY, ResourceLocationHelper.tcg("base1-1"));
}
