/*
 * Declares the tag keys that data packs use to group Pokédexes. Each key is made by one helper, so
 * every constant is bound to the Pokédex registry under the pixelmon namespace.
 */
package com.pixelmonmod.pixelmon.api.pokedex;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.tags.TagKey;

/**
 * Tags of Pokédexes that change how the Pokédex screen shows and counts them.
 */
public class PokedexTags {

    public static final TagKey<Pokedex> SHOWS_FORMS = create("shows_forms");
    public static final TagKey<Pokedex> SHOWS_PALETTES = create("shows_palettes");
    public static final TagKey<Pokedex> CHECK_FORMS_FOR_STATE = create("check_forms_for_state");
    public static final TagKey<Pokedex> CHECK_PALETTES_FOR_STATE = create("check_palettes_for_state");
    public static final TagKey<Pokedex> DISPLAY_REGION_PERCENTAGE = create("display_region_percentage");
    public static final TagKey<Pokedex> EVOLUTIONS_FROM_NATIONAL_DEX = create("evolutions_from_national_dex");
    public static final TagKey<Pokedex> FULL_DEX = create("full_dex");
    public static final TagKey<Pokedex> GENERIC_STARTER_DISPLAY = create("generic_starter_display");

    /**
     * Binding the key to Pokedex.REGISTRY means these tags can only hold Pokédex entries, never
     * items or blocks.
     */
    private static TagKey<Pokedex> create(String name) {
        return TagKey.create(Pokedex.REGISTRY, ResourceLocationHelper.pixelmon(name));
    }
}
