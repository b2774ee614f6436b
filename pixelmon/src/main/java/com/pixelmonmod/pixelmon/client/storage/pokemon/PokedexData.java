package com.pixelmonmod.pixelmon.client.storage.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * What the Pokédex shows for one species, form, gender and palette: where it spawns, what it drops, and
 * what and how long the day care needs to breed it.
 */
public record PokedexData(PokemonBase pokemonBase, List<SimplifiedSpawning> spawningInfo, List<ItemStack> drops,
                          List<ItemStack> daycareRequirements, Component daycareDuration) {
}
