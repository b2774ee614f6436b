/*
 * Requirements on the PP left in one of a Pokémon's four move slots. create reads the values after
 * "pp:", where the first part is the slot and the second the PP count. Matching compares that
 * slot's PP exactly, and applying writes the count into the slot when it holds a move.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MovePPRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, Integer>> {

    private static final Set<String> KEYS = Sets.newHashSet("pp");

    private int pos; // 1/2/3/4 for index
    /**
     * Compared or written as an exact count; create refuses only -1, which also stands for a
     * missing or unparsable number.
     */
    private int pp;

    public MovePPRequirement() {}

    public MovePPRequirement(int pos, int pp) {
        this.pos = pos;
        this.pp = pp;
    }

    public MovePPRequirement(Pair<Integer, Integer> data) {
        this(data.getFirst(), data.getSecond());
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public boolean fits(String spec) {
        for (String key : KEYS) {
            // Only the key followed directly by a colon fits, so a word like "happy" does not fit.
            if (spec.contains(key + ":")) return true;
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {

        // Splitting on spaces and colons turns "pp" into a word of its own, so "pp:2:10" passes
        // the equality test below, while "happy:1" does not.
        String[] wordsInSpec = spec.split("[ :]+");
        if (KEYS.isEmpty() || wordsInSpec.length == 0) return ParseAttempt.error("Invalid spec");

        for (String key : KEYS) {

            boolean match = false;

            for (String word : wordsInSpec) {
                if (word.equalsIgnoreCase(key)) {
                    match = true;
                    break;
                }
            }

            if (match) {

                String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key + ":");
                if (afterKey.length == 0) continue;
                List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = new ArrayList<>();

                for (String data : afterKey) {

                    String[] args = data.split(":");
                    // A value "2:10" gives slot 2 and PP 10; a missing or unparsable slot becomes
                    // -1 and is refused along with 0 and anything above 4.
                    int pos = args.length > 0 ? NumberHelper.parseInt(args[0]).orElse(-1) : -1;

                    if(pos > 4 || pos < 1) return ParseAttempt.error("Invalid pos provided");

                    int pp = args.length > 1 ? NumberHelper.parseInt(args[1]).orElse(-1) : -1;
                    // A missing or unparsable PP part also becomes -1 and ends the parse with an
                    // error.
                    if(pp == -1) return ParseAttempt.error("Invalid pp provided");

                    requirements.add(createInstance(Pair.of(pos, pp)).get());
                }

                return ParseAttempt.success(requirements);
            }
        }
        return ParseAttempt.error("Invalid spec");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, Integer>>> createInstance(Pair<Integer, Integer> value) {
        return ParseAttempt.success(new MovePPRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {

        Moveset moveset = pixelmon.getMoveset();

        // Slot 2 reads index 1; an empty slot, or a pos outside 1 to 4, gives false.
        if (pos > 0 && pos < 5) {

            int index = pos-1; //2-1 = 1
            if(moveset.get(index) != null) { return moveset.get(index).getPP() == pp; }}

        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon)
    {
        // A missing form gets the species' default form, and a missing moveset is rerolled, before
        // any slot is read.
        if(pixelmon.getForm() == null){ pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());}

        if(pixelmon.getMoveset() == null) { pixelmon.rerollMoveset(); }
        if(pos > 0 && pos < 5) {
            int moveslot = pos-1;
            // An empty slot is left as it is; no move is added to carry the PP.
            if (pixelmon.getMoveset().get(moveslot) != null) { pixelmon.getMoveset().get(moveslot).setPP(pp); }}
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, Integer> getValue() {
        return Pair.of(pos, pp);
    }
}
