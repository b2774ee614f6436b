/*
 * Matches and sets an integer held in the Pokémon's extra stats object, read with getValue and
 * written with setValue. A Pokémon without extra stats never matches, and applying to it does
 * nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: enchants:1 (the number of rubies a lake guardian enchanted, kept in the species' extra stats)
 */
public class LakeTrioRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("enchants", "laketrio");

    public LakeTrioRequirement() {
        super(KEYS, 0);
    }

    public LakeTrioRequirement(int value) {
        super(KEYS, 0, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new LakeTrioRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // The null check comes first, so species without extra stats fail the match instead of
        // throwing.
        return pokemon.getExtraStats() != null && pokemon.getExtraStats().getValue() == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (pokemon.getExtraStats() != null) {
            pokemon.getExtraStats().setValue(this.value);
            // markDirty follows because the write went straight into the extra stats object, so
            // the Pokémon is flagged as changed.
            pokemon.markDirty();
        }
    }
}
