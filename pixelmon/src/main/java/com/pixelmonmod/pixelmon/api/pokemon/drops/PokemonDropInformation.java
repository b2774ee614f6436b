package com.pixelmonmod.pixelmon.api.pokemon.drops;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import java.util.List;

/**
 * The drops of the Pokémon that match a spec, read from the drop data ({"pokemon": spec, "items": [...]}).
 */
public class PokemonDropInformation {

    private final PokemonSpecification pokemonSpec;
    private final List<ItemWithChance> drops;

    public PokemonDropInformation(JsonObject jsonObject) {
        this.pokemonSpec = PokemonSpecificationProxy.create(jsonObject.get("pokemon").getAsString()).get();
        this.drops = Lists.newArrayList();
        if (jsonObject.has("items")) {
            this.drops.addAll(ItemWithChance.parse(jsonObject.getAsJsonArray("items")));
        }
    }

    public PokemonDropInformation(PokemonSpecification pokemonSpec, ItemWithChance... items) {
        this.pokemonSpec = pokemonSpec;
        this.drops = Lists.newArrayList(items);
    }

    public PokemonSpecification getPokemonSpec() {
        return this.pokemonSpec;
    }

    public List<ItemWithChance> getDrops() {
        return this.drops;
    }

    public void addDrop(ItemWithChance item) {
        this.drops.add(item);
    }
}
