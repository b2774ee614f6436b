/*
 * Matches and sets one EV of a Pokémon to an exact value, with one instance per battle stat.
 * Parsing passes the number to createInstance, which rejects values outside 0 to EVStore.MAX_EVS
 * and otherwise builds an instance for the same stat. isDataMatch compares the stored EV for
 * equality, and applyData overwrites it and then recalculates stats.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: evhp:31 • evatk • evdef • evspatk • evspdef • evspeed (one requirement per stat)
 */
public class EVsRequirement extends AbstractIntegerPokemonRequirement {

    private final BattleStatsType stat;

    /**
     * Without a value, EVStore.MAX_EVS is used both as the base class's second argument and as the
     * value itself.
     */
    public EVsRequirement(BattleStatsType stat) {
        this(stat, EVStore.MAX_EVS);
    }

    public EVsRequirement(BattleStatsType stat, int value) {
        super(keys(stat), EVStore.MAX_EVS, value);
        this.stat = stat;
    }

    /**
     * Each of the six battle stats has its own key spellings, such as evdef, evdefence and
     * evdefense; any other stat throws IllegalArgumentException during construction.
     */
    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("evhp");
            case ATTACK -> Sets.newHashSet("evatk", "evattack");
            case DEFENSE -> Sets.newHashSet("evdef", "evdefence", "evdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("evspatk", "evspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("evspdef", "evspecialdefence", "evspecialdefense");
            case SPEED -> Sets.newHashSet("evspeed", "evspe");
            default -> throw new IllegalArgumentException("No EVs for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Both bounds are inclusive: 0 and MAX_EVS pass, while -1 or MAX_EVS + 1 give an error
        // that names the stat and the value.
        if (!pokemonStoreAccepts(value)) {
            return ParseAttempt.error("Invalid EV for " + this.stat + ": " + value);
        }
        return ParseAttempt.success(new EVsRequirement(this.stat, value));
    }

    private static boolean pokemonStoreAccepts(int value) {
        return value >= 0 && value <= EVStore.MAX_EVS;
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getEVs().getStat(this.stat) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.getEVs().setStat(this.stat, this.value);
        // Stats are recalculated after the write so that derived values reflect the new EV.
        pokemon.updateStats();
    }
}
