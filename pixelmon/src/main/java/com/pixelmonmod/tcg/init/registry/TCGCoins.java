/*
 * Holds the resource key of the bulbasaur entry in the coin registry, so code can refer to that
 * coin by key.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.personalization.Coin;

import net.minecraft.resources.ResourceKey;

public class TCGCoins {

  public static final ResourceKey<Coin> BULBASAUR = ResourceKey.create(TCGRegistry.COIN_REGISTRY,
      ResourceLocationHelper.tcg("bulbasaur"));

}
