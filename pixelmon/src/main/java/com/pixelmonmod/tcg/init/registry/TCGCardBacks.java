/*
 * Holds the resource key of the black entry in the card back registry, so code can look that card
 * back up by key.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;

import net.minecraft.resources.ResourceKey;

public class TCGCardBacks {

   public static final ResourceKey<CardBack> BLACK = ResourceKey.create(TCGRegistry.CARD_BACK_REGISTRY,
         ResourceLocationHelper.tcg("black"));

}
