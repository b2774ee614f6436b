/*
 * Adds a fixed amount to one EV of a Pokémon, with one instance per stat that carries the stat and
 * that stat's own spec keys. Parsing yields the amount through createInstance, which copies the
 * stat from the prototype. Matching always succeeds, so the requirement acts only through
 * applyData, which reads the current EV, adds the amount and recalculates stats.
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
 * Spec: modevhp:4 • modevatk ... (adds to the EV, kept within the EV limits; matches any Pokémon)
 */
public class EVsModifyRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Chosen at construction, it selects the spec keys and is copied to every instance parsed from
     * this one.
     */
    private final BattleStatsType stat;

    /**
     * Defaults the amount to 0, which is also the base class's second argument in both
     * constructors.
     */
    public EVsModifyRequirement(BattleStatsType stat) {
        this(stat, 0);
    }

    public EVsModifyRequirement(BattleStatsType stat, int value) {
        super(keys(stat), 0, value);
        this.stat = stat;
    }

    /**
     * Maps each of the six battle stats to its key spellings; any other BattleStatsType throws, so
     * no requirement can be built for it.
     */
    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("modevhp");
            case ATTACK -> Sets.newHashSet("modevatk", "modevattack");
            case DEFENSE -> Sets.newHashSet("modevdef", "modevdefence", "modevdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("modevspatk", "modevspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("modevspdef", "modevspecialdefence", "modevspecialdefense");
            case SPEED -> Sets.newHashSet("modevspeed", "modevspe");
            default -> throw new IllegalArgumentException("No such stat requirement for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {

        return ParseAttempt.success(new EVsModifyRequirement(this.stat, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Always true, so this never filters Pokémon out of a spec match.
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Read and write happen in one step: with an attack EV of 10, modevatk:4 sets it to 14.
        pokemon.getEVs().setStat(this.stat, pokemon.getEVs().getStat(this.stat) + this.value);
        // Stats are recalculated after the EV changes so that the derived values follow it.
        pokemon.updateStats();
    }
}
