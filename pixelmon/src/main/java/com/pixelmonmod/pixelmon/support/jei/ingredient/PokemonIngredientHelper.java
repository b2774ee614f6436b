/*
 * Gives JEI the identity of a Pokémon ingredient from its species and form alone, so two Pokémon
 * with the same species and form count as one ingredient whatever their other data.
 */
package com.pixelmonmod.pixelmon.support.jei.ingredient;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.support.jei.JustEnoughItemsIntegration;

import java.util.Locale;

import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.ResourceLocation;

/**
 * Tells JEI Pokémon ingredients apart by species and form.
 */
public class PokemonIngredientHelper implements IIngredientHelper<Pokemon> {
    @Override
    public IIngredientType<Pokemon> getIngredientType() {
        return JustEnoughItemsIntegration.POKEMON_INGREDIENT_TYPE;
    }

    @Override
    public String getDisplayName(Pokemon ingredient) {
        return ingredient.getDisplayName().getString();
    }

    @Override
    public String getUniqueId(Pokemon ingredient, UidContext context) {
        // A species named "Name" with an empty form name gives "Name:".
        return ingredient.getSpecies().getName() + ":" + ingredient.getForm().getName();
    }

    @Override
    public ResourceLocation getResourceLocation(Pokemon ingredient) {
        String form = ingredient.getForm().getName();
        // Species "Foo Bar" with form "Alola" gives "foo bar_alola", then "foo_bar_alola" once
        // spaces are replaced; with an empty form it gives "foo_bar".
        String name = ingredient.getSpecies().getName().toLowerCase(Locale.ROOT) + (form.isEmpty() ? "" : "_" + form.toLowerCase(Locale.ROOT));
        return ResourceLocationHelper.pixelmon(name.replace(" ", "_"));
    }

    @Override
    public Pokemon copyIngredient(Pokemon ingredient) {
        // The copy keeps only species and form, which is all that getUniqueId compares.
        Pokemon copy = PokemonFactory.create(ingredient.getSpecies());
        copy.setForm(ingredient.getForm());
        return copy;
    }

    @Override
    public String getErrorInfo(Pokemon ingredient) {
        if (ingredient == null) {
            // A null ingredient is reported as the text "null".
            return "null";
        }
        return ingredient.getSpecies() + "|" + ingredient.getForm();
    }
}
