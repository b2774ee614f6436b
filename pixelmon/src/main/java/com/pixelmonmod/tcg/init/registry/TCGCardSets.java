/*
 * Holds the resource key of the base1 entry in the card set registry, so code can refer to that
 * set by key.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.set.CardSet;

import net.minecraft.resources.ResourceKey;

public class TCGCardSets {

   public static final ResourceKey<CardSet> BASE1 =
         ResourceKey.create(TCGRegistry.CARD_SET_REGISTRY, ResourceLocationHelper.tcg("base1"));


}
