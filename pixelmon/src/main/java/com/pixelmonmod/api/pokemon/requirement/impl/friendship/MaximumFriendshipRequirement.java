/*
 * Treats the parsed number as an upper bound on friendship: a Pokémon matches when its friendship
 * is at most the value, and applying lowers friendship to the value only when it is higher. The
 * keys maxfriendship and maxhappiness are aliases, and Pokemon.MAX_FRIENDSHIP goes to the integer
 * base class where the other friendship variants pass 0.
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
 * Spec: maxfriendship:100
 */
public class MaximumFriendshipRequirement extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("maxfriendship", "maxhappiness");

    public MaximumFriendshipRequirement() {
        super(KEYS, Pokemon.MAX_FRIENDSHIP);
    }

    public MaximumFriendshipRequirement(int value) {
        super(KEYS, Pokemon.MAX_FRIENDSHIP, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new MaximumFriendshipRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Inclusive: with maxfriendship:100, friendship 100 matches and 101 does not.
        return pokemon.getFriendship() <= this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Friendship of 150 with a bound of 100 becomes 100, while 80 stays 80.
        if (pokemon.getFriendship() > this.value) {
            pokemon.setFriendship(this.value);
        }
    }
}
