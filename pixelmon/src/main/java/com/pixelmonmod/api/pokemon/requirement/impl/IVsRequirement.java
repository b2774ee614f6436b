/*
 * Matches and sets an exact IV for one battle stat; each instance handles one stat, with keys
 * derived from it. Parsing rejects values outside 0 to IVStore.MAX_IVS. Matching compares the
 * stored IV for equality, and applying overwrites it and refreshes the stats. The constructor that
 * takes only a stat starts at the maximum IV.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: ivhp:31 • ivatk • ivdef • ivspatk • ivspdef • ivspeed (one requirement per stat)
 */
public class IVsRequirement extends AbstractIntegerPokemonRequirement {

    private final BattleStatsType stat;

    public IVsRequirement(BattleStatsType stat) {
        this(stat, IVStore.MAX_IVS);
    }

    public IVsRequirement(BattleStatsType stat, int value) {
        super(keys(stat), IVStore.MAX_IVS, value);
        this.stat = stat;
    }

    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("ivhp");
            case ATTACK -> Sets.newHashSet("ivatk", "ivattack");
            case DEFENSE -> Sets.newHashSet("ivdef", "ivdefence", "ivdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("ivspatk", "ivspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("ivspdef", "ivspecialdefence", "ivspecialdefense");
            case SPEED -> Sets.newHashSet("ivspeed", "ivspe");
            // Stats without an IV key throw IllegalArgumentException while the instance is being
            // built.
            default -> throw new IllegalArgumentException("No IVs for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Both bounds are inclusive: -1 or MAX_IVS + 1 yields an error naming the stat, while 0
        // and MAX_IVS are accepted.
        if (!pokemonStoreAccepts(value)) {
            return ParseAttempt.error("Invalid IV for " + this.stat + ": " + value);
        }
        return ParseAttempt.success(new IVsRequirement(this.stat, value));
    }

    private static boolean pokemonStoreAccepts(int value) {
        return value >= 0 && value <= IVStore.MAX_IVS;
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Exact equality: ivhp:30 does not match a Pokémon whose HP IV is 31.
        return pokemon.getIVs().getStat(this.stat) == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.getIVs().setStat(this.stat, this.value);
        // updateStats follows the write so that stats computed from IVs reflect the new value.
        pokemon.updateStats();
    }
}
