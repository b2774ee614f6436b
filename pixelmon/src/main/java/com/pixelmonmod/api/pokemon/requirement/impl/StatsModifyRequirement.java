/*
 * Adds EVs to one battle stat, chosen at construction, from a modstat spec. The integer is parsed
 * by AbstractIntegerPokemonRequirement, and the stat picks the key set. Matching accepts any
 * Pokémon, so the requirement works only as an effect.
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
 * Spec: modstathp:10 • modstatatk ... (adds four EVs per point, one stat point each at level 100, within the EV limits; matches any Pokémon)
 */
public class StatsModifyRequirement extends AbstractIntegerPokemonRequirement {

    private final BattleStatsType stat;

    public StatsModifyRequirement(BattleStatsType stat) {
        this(stat, 0);
    }

    public StatsModifyRequirement(BattleStatsType stat, int value) {
        super(keys(stat), 0, value);
        this.stat = stat;
    }

    /**
     * Each of the six battle stats maps to its own key set. Any other BattleStatsType throws, so
     * such a stat cannot reach a constructor.
     */
    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("modstathp");
            case ATTACK -> Sets.newHashSet("modstatatk", "modstatattack");
            case DEFENSE -> Sets.newHashSet("modstatdef", "modstatdefence", "modstatdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("modstatspatk", "modstatspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("modstatspdef", "modstatspecialdefence", "modstatspecialdefense");
            case SPEED -> Sets.newHashSet("modstatspeed", "modstatspe");
            default -> throw new IllegalArgumentException("No such stat requirement for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {

        // The parser instance's stat is copied into the new instance, so the attack parser creates
        // only attack requirements.
        return ParseAttempt.success(new StatsModifyRequirement(this.stat, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Each point adds four EVs, and negative values count as 0. modstatatk:10 adds 40 attack
        // EVs, while modstatatk:-3 adds none.
        pokemon.getEVs().addEVs(this.stat, Math.max(0, this.value) * 4);
        // Recalculated so the added EVs show up in the stats.
        pokemon.updateStats();
    }
}
