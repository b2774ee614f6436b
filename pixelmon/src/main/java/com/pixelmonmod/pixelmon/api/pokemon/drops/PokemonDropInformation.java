/*
 * Binds a Pokémon specification to a list of item drops and rolls those drops for a matching
 * entity. The JSON constructor reads the specification from a pokemon string, then appends drops
 * from the fixed legacy keys followed by any items array, so legacy entries always come first in
 * the list. getDrops(PixelmonEntity) rolls every entry independently and keeps only the non-empty
 * results.
 */
package com.pixelmonmod.pixelmon.api.pokemon.drops;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class PokemonDropInformation
{
    private final PokemonSpecification pokemonSpec;
    private final List<ItemWithChance> drops;

    public PokemonDropInformation(JsonObject jsonObject)
    {
        this.pokemonSpec = PokemonSpecificationProxy.create(jsonObject.get("pokemon").getAsString()).get();

        this.drops = Lists.newArrayList();

        // Legacy Json Support
        this.parseLegacyJson(jsonObject);

        // New Json Parsing
        if(jsonObject.has("items"))
        {
            this.drops.addAll(ItemWithChance.parse(jsonObject.getAsJsonArray("items")));
        }
    }

    public PokemonDropInformation(PokemonSpecification pokemonSpec, ItemWithChance... items)
    {
        this.pokemonSpec = pokemonSpec;
        this.drops = Lists.newArrayList(items);
    }

    private void parseLegacyJson(JsonObject jsonObject)
    {
        // Legacy main and optional drops always drop when present; only the rare slot uses a 0.1
        // chance.
        this.parseLegacyFormat(jsonObject, 1.0D, "maindropdata", "maindropmin", "maindropmax");
        this.parseLegacyFormat(jsonObject, 1.0D, "optdrop1data", "optdrop1min", "optdrop1max");
        this.parseLegacyFormat(jsonObject, 1.0D, "optdrop2data", "optdrop2min", "optdrop2max");
        this.parseLegacyFormat(jsonObject, 0.1D, "raredropdata", "raredropmin", "raredropmax");
    }

    private void parseLegacyFormat(JsonObject jsonObject, double chance, String itemKey, String minKey, String maxKey)
    {
        if(!jsonObject.has(itemKey))
        {
            return;
        }

        // Legacy item text goes through DropItemRegistry rather than through ItemWithChance's own
        // parser.
        ItemStack mainDrop = DropItemRegistry.parseItem(jsonObject.get(itemKey).getAsString());
        int minAmount = 1;
        int maxAmount = 1;
        if(jsonObject.has(minKey))
        {
            minAmount = jsonObject.get(minKey).getAsInt();
        }
        if(jsonObject.has(maxKey))
        {
            maxAmount = jsonObject.get(maxKey).getAsInt();
        }

        this.drops.add(new ItemWithChance(mainDrop, minAmount, maxAmount, chance));
    }

    public PokemonSpecification getPokemonSpec() {
        return pokemonSpec;
    }

    public List<ItemWithChance> getDrops()
    {
        // Returns the live list, so changes made through it alter later rolls.
        return this.drops;
    }

    public void addDrop(ItemWithChance item)
    {
        this.drops.add(item);
    }

    public List<ItemStack> getDrops(PixelmonEntity pixelmon)
    {
        if(!this.pokemonSpec.matches(pixelmon))
        {
            // A non-matching entity gets an immutable empty list; only the matching case returns a
            // list the caller can modify.
            return ImmutableList.of();
        }

        List<ItemStack> drops = Lists.newArrayList();
        for(ItemWithChance drop : this.drops)
        {
            drops.add(drop.getItem());
        }

        // Removes failed chance rolls, unreadable items and stacks whose rolled count was zero or
        // less.
        drops.removeIf(itemStack -> itemStack.isEmpty());

        return drops;
    }
}
