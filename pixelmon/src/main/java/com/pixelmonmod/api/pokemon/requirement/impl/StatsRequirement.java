/*
 * Matches a Pokémon whose computed value for one battle stat equals the given integer, as in
 * stathp:300. The stat is fixed at construction and picks the key set. It never changes a Pokémon:
 * applyData is empty and shouldNotApply returns true.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: stathp:300 • statatk • statdef • statspatk • statspdef • statspeed (the worked-out stat; matching only, since a stat follows from base stats, level, nature, IVs and EVs)
 */
public class StatsRequirement extends AbstractIntegerPokemonRequirement {

    private final BattleStatsType stat;

    public StatsRequirement(BattleStatsType stat) {
        this(stat, 0);
    }

    public StatsRequirement(BattleStatsType stat, int value) {
        super(keys(stat), 0, value);
        this.stat = stat;
    }

    /**
     * These are the modstat keys without the mod prefix. Stats other than the six listed throw.
     */
    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("stathp");
            case ATTACK -> Sets.newHashSet("statatk", "statattack");
            case DEFENSE -> Sets.newHashSet("statdef", "statdefence", "statdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("statspatk", "statspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("statspdef", "statspecialdefence", "statspecialdefense");
            case SPEED -> Sets.newHashSet("statspeed", "statspe");
            default -> throw new IllegalArgumentException("No such stat requirement for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {

        // The stat is carried into the new instance, so the parser built for HP creates only HP
        // requirements.
        return ParseAttempt.success(new StatsRequirement(this.stat, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // This is an exact integer comparison: stathp:300 fails for a Pokémon with 301 HP.
        return pokemon.getStat(this.stat) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // The stat is worked out, not set; the requirement only matches.
    }

    @Override
    public boolean shouldNotApply() {
        // Returns true to flag the requirement as one not to apply, in step with the empty
        // applyData.
        return true;
    }
}
