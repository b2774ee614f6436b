/*
 * Matches and sets a Pokémon's growth by a key in the growth registry. create turns the text after
 * the first colon into a resource location: a namespaced id is taken as given, and any other name
 * is lowercased into the pixelmon namespace. The resulting key goes to createInstance. isDataMatch
 * compares the Pokémon's growth with that key, and applyData resolves the key through the registry
 * access before setting the growth.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Locale;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.List;
import java.util.Set;

/**
 * Spec: growth:small
 */
public class GrowthRequirement extends AbstractPokemonRequirement<ResourceKey<Growth>> {
    private static final Set<String> KEYS = Sets.newHashSet("growth", "gr");

    private ResourceKey<Growth> value;

    public GrowthRequirement() {
        super(KEYS);
    }

    public GrowthRequirement(ResourceKey<Growth> value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits the spec, so "growth:pixelmon:small" leaves "pixelmon:small"
        // with its own colon intact.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // A namespaced id is parsed without lowercasing, while "growth:Small" becomes the pixelmon
        // id "small".
        ResourceLocation id = text.contains(":") ? ResourceLocation.parse(text) : ResourceLocationHelper.pixelmon(text.toLowerCase(Locale.ROOT));
        // The key is built without checking the registry, so an unknown name still parses;
        // applyData then finds no holder and leaves the growth unchanged.
        return asList(this.createInstance(ResourceKey.create(PixelmonRegistry.GROWTH_REGISTRY, id)));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, ResourceKey<Growth>>> createInstance(ResourceKey<Growth> value) {
        return ParseAttempt.success(new GrowthRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // A Pokémon with a null growth never matches.
        return pokemon.getGrowth() != null && pokemon.getGrowth().is(this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        RegistryHelper.registryAccess().holder(this.value).ifPresent(pokemon::setGrowth);
    }

    @Override
    public ResourceKey<Growth> getValue() {
        return this.value;
    }
}
