/*
 * Holds a typed key for the blackout theme deck in the data-pack theme deck registry, so the deck
 * can be looked up by id.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.ThemeDeck;

import net.minecraft.resources.ResourceKey;

public class ThemeDecks {
    public static final ResourceKey<ThemeDeck> BLACKOUT = ResourceKey.create(TCGRegistry.THEME_DECK_REGISTRY, ResourceLocationHelper.tcg("blackout"));
}
