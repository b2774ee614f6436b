/*
 * Resolves a boss tier by name from the registry. On a live entity it reads and writes the tier on
 * the entity itself, unlike the base class, which works on the entity's Pokémon. Data matching and
 * applying use the Pokémon's own tier.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;

import java.util.List;
import java.util.Set;

/**
 * Spec: boss:epic • boss:notboss
 */
public class BossRequirement extends AbstractPokemonRequirement<BossTier> {
    private static final Set<String> KEYS = Sets.newHashSet("boss");

    private BossTier value;

    public BossRequirement() {
        super(KEYS);
    }

    public BossRequirement(BossTier value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Empty text, from "boss" or "boss:", is an error before any registry lookup.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // An unknown name becomes an error quoting the text; a known one becomes a one-element
        // list.
        return BossTierRegistry.getBossTier(text).map(tier -> asList(this.createInstance(tier)))
                .orElseGet(() -> ParseAttempt.error("Invalid boss tier: \"" + text + "\""));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, BossTier>> createInstance(BossTier value) {
        return ParseAttempt.success(new BossRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getBossTier().equals(this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setBossTier(this.value);
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        // Checks, and applyMinecraft sets, the tier on the entity rather than on
        // entity.getPokemon(). So applying this to an entity does not write the Pokémon's stored
        // tier through this requirement.
        return entity.getBossTier().equals(this.value);
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        entity.setBossTier(this.value);
    }

    @Override
    public BossTier getValue() {
        return this.value;
    }
}
