/*
 * Makes Pokémon a JEI ingredient type of their own and adds two recipe pages: one recipe per Poké
 * chest type for chest loot, and one per Pokémon form for wild held items. The three constants tie
 * the pieces together: the ingredient type links the helper and renderer to the Pokémon list, and
 * each recipe type links its category to its recipes. allForms builds a new list on each call, so
 * the ingredient list and the held-item recipes hold separate Pokémon objects.
 */
package com.pixelmonmod.pixelmon.support.jei;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.support.jei.category.PokeChestLootCategory;
import com.pixelmonmod.pixelmon.support.jei.category.WildHeldItemRecipeCategory;
import com.pixelmonmod.pixelmon.support.jei.ingredient.PokemonIngredientHelper;
import com.pixelmonmod.pixelmon.support.jei.ingredient.PokemonIngredientRenderer;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI plugin: adds Pokémon as an ingredient kind, the Poké chest loot pages and the wild held item
 * pages.
 */
@JeiPlugin
public class JustEnoughItemsIntegration implements IModPlugin {
    /**
     * PokemonIngredientHelper returns this same instance from getIngredientType.
     */
    public static final IIngredientType<Pokemon> POKEMON_INGREDIENT_TYPE = () -> Pokemon.class;
    /**
     * Each recipe of this type is one EnumPokeChestType value, not a separate recipe object.
     */
    public static final RecipeType<EnumPokeChestType> POKE_CHEST_LOOT_TYPE = RecipeType.create("pixelmon", "poke_chest_loot", EnumPokeChestType.class);
    public static final RecipeType<Pokemon> WILD_HELD_RECIPE_TYPE = RecipeType.create("pixelmon", "wild_held", Pokemon.class);

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocationHelper.pixelmon("jei");
    }

    @Override
    public void registerIngredients(IModIngredientRegistration registration) {
        // The list passed here is exactly the set of Pokémon that JEI shows as ingredients.
        registration.register(POKEMON_INGREDIENT_TYPE, allForms(), new PokemonIngredientHelper(), new PokemonIngredientRenderer());
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Both categories are built with the same GUI helper taken from JEI.
        registration.addRecipeCategories(new PokeChestLootCategory(guiHelper), new WildHeldItemRecipeCategory(guiHelper));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Adds one recipe per chest type, in the order the enum declares them.
        registration.addRecipes(POKE_CHEST_LOOT_TYPE, List.of(EnumPokeChestType.values()));
        // Calls allForms a second time, so these recipe objects are not the ones in the ingredient
        // list.
        registration.addRecipes(WILD_HELD_RECIPE_TYPE, allForms());
    }

    /**
     * One Pokémon of every form of every species.
     */
    private static List<Pokemon> allForms() {
        List<Pokemon> all = new ArrayList<>();
        for (Species species : PixelmonSpecies.getAll()) {
            for (Stats form : species.getForms()) {
                // Creates a new Pokémon for each form because setForm changes the instance;
                // reusing one Pokémon would leave every entry on the last form set.
                Pokemon pokemon = PokemonFactory.create(species);
                pokemon.setForm(form);
                // A species with three forms adds three entries here.
                all.add(pokemon);
            }
        }
        return all;
    }
}
