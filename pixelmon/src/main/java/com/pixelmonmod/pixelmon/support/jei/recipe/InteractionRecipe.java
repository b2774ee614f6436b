/*
 * Holds a list of Pokémon, a catalyst stack and a result stack for JEI.
 */
package com.pixelmonmod.pixelmon.support.jei.recipe;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record InteractionRecipe (List<Pokemon> pokemon, ItemStack catalyst, ItemStack result) {

}
