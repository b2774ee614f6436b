/*
 * Treats the parsed number as a lower bound on friendship: a Pokémon matches when its friendship
 * is at least the value, and applying raises friendship to the value only when it is lower. The
 * keys minfriendship and minhappiness are aliases passed to the integer base class together with
 * 0.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.friendship;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: minfriendship:100
 */
public class MinimumFriendshipRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("minfriendship", "minhappiness");

    public MinimumFriendshipRequirement() {
        super(KEYS, 0);
    }

    public MinimumFriendshipRequirement(int value) {
        super(KEYS, 0, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MinimumFriendshipRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Inclusive: with minfriendship:100, friendship 100 matches and 99 does not.
        return pokemon.getFriendship() >= this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Friendship of 40 with a bound of 100 becomes 100, while 180 stays 180.
        if (pokemon.getFriendship() < this.value) {
            pokemon.setFriendship(this.value);
        }
    }
}
