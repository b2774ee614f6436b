/*
 * Adds a signed amount to one IV of a Pokémon; each instance handles one battle stat, and its keys
 * depend on that stat. It never filters, because isDataMatch returns true for every Pokémon, so it
 * only has an effect when a spec is applied. applyData reads the stat's current IV, adds the
 * value, writes the sum back and then refreshes the derived stats.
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
 * Spec: modivhp:5 • modivatk ... (adds to the IV, kept within 0 to 31; matches any Pokémon)
 */
public class IVsModifyRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * The stat this instance edits; createInstance passes it on, so parsed copies keep the same
     * stat.
     */
    private final BattleStatsType stat;

    public IVsModifyRequirement(BattleStatsType stat) {
        this(stat, 0);
    }

    public IVsModifyRequirement(BattleStatsType stat, int value) {
        super(keys(stat), 0, value);
        this.stat = stat;
    }

    private static Set<String> keys(BattleStatsType stat) {
        return switch (stat) {
            case HP -> Sets.newHashSet("modivhp");
            case ATTACK -> Sets.newHashSet("modivatk", "modivattack");
            case DEFENSE -> Sets.newHashSet("modivdef", "modivdefence", "modivdefense");
            case SPECIAL_ATTACK -> Sets.newHashSet("modivspatk", "modivspecialattack");
            case SPECIAL_DEFENSE -> Sets.newHashSet("modivspdef", "modivspecialdefence", "modivspecialdefense");
            case SPEED -> Sets.newHashSet("modivspeed", "modivspe");
            // Any other stat has no keys, so building an instance with it throws at once.
            default -> throw new IllegalArgumentException("No such stat requirement for " + stat);
        };
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {

        return ParseAttempt.success(new IVsModifyRequirement(this.stat, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Example: an IV of 20 with value 5 is written as 25, and a value of -5 writes 15.
        pokemon.getIVs().setStat(this.stat, pokemon.getIVs().getStat(this.stat) + this.value);
        // updateStats follows the write so that stats computed from IVs reflect the new value.
        pokemon.updateStats();
    }
}
