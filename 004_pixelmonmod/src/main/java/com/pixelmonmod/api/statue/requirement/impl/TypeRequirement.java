/*
 * Defines a statue requirement that tests a Pokémon's form types and can also set a species from a
 * type. create scans a spec for the word "type" and splits each value after it on colons into a
 * slot number and a type name. Each pair is checked and becomes its own TypeRequirement through
 * createInstance. isDataMatch then compares the stored type with one slot of the form's type list,
 * or with any slot when the slot is -1. applyData swaps in a random species of that type, and the
 * Minecraft-side methods forward to these using the statue's Pokémon.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class TypeRequirement implements Requirement<Pokemon, StatueEntity, Pair<Integer, ResourceKey<Type>>> {
    /**
     * The only key; getAliases returns it, and both fits and create loop over it.
     */
    private static final Set<String> KEYS = Sets.newHashSet("type");

    /**
     * The type slot, counted from 1, or -1 when the spec gave no usable number and any slot may
     * match.
     */
    private int pos;
    private ResourceKey<Type> type;

    /**
     * Leaves pos at 0 and type at null; create and createInstance read neither field.
     */
    public TypeRequirement() {
    }

    public TypeRequirement(int pos, ResourceKey<Type> type) {
        this.pos = pos;
        this.type = type;
    }

    public TypeRequirement(Pair<Integer, ResourceKey<Type>> data) {
        this(data.getFirst(), data.getSecond());
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public boolean fits(String spec) {
        // A word passes when it starts with lower-case "type" and is not "typenull" in any case,
        // so "type1:fire" fits but "Type1:fire" and "TYPENULL" do not.
        for (String s : spec.split(" ")) {
            for (String key : KEYS) {
                if (s.startsWith(key) && !s.equalsIgnoreCase("typenull")){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec) {
        // Splitting on whitespace, digits and colons reduces "type2:water" to the words "type" and
        // "water", so the key counts only as a whole word.
        String[] wordsInSpec = spec.split("[\\s\\d:]+");
        for (String key : KEYS) {
            if (Arrays.stream(wordsInSpec).noneMatch(word -> word.equalsIgnoreCase(key))) continue;
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey.length == 0) continue;
            List<Requirement<Pokemon, StatueEntity, ?>> requirements = Lists.newArrayList();
            for (String data : afterKey) {
                String[] args = data.split(":");
                // An all-colon value such as ":" splits into an empty array and is skipped.
                if (args.length == 0) continue;
                // A blank or non-numeric slot becomes -1, which isDataMatch treats as any slot.
                // Zero and slots above 2 are rejected below.
                int pos = NumberHelper.parseInt(args[0]).orElse(-1);
                if (pos > 2 || pos == 0) {
                    return ParseAttempt.error("Invalid type id (" + pos + "). A Pokemon can only have 2 types");
                }
                // A value without a type part and an unknown type name both end up null and give
                // the error below.
                ResourceKey<Type> type = args.length > 1 ? Type.parseOrNull(args[1]) : null;
                if (type == null) {
                    return ParseAttempt.error("Invalid element: " + (args.length > 1 ? args[1] : data));
                }
                ParseAttempt<Requirement<Pokemon, StatueEntity, Pair<Integer, ResourceKey<Type>>>> instance = createInstance(Pair.of(pos, type));
                if (!instance.wasSuccess()) {
                    // The first failed value aborts the whole parse and discards the requirements
                    // already built.
                    return instance.map(requirement -> Collections.emptyList());
                }
                requirements.add(instance.get());
            }
            // One requirement per value, returned for the first key that yields any values.
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Cannot find key");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Pair<Integer, ResourceKey<Type>>>> createInstance(Pair<Integer, ResourceKey<Type>> value) {
        return ParseAttempt.success(new TypeRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(StatueEntity entity) {
        // Tests the Pokémon held by the statue.
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // -1 means the type may be in any slot
        if (pos == -1) {
            return pixelmon.getForm().getTypes().stream().anyMatch(entry -> entry.is(type));
        }
        // The size check keeps get from going out of range: for a single-type form, pos 2 gives 1
        // >= 2, which is false, so get(1) never runs.
        return pixelmon.getForm().getTypes().size() >= pos && pixelmon.getForm().getTypes().get(pos - 1).is(type);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The slot is ignored here, and when no species of the type is found the current species
        // is set again.
        pixelmon.setSpecies((Species) PixelmonSpecies.getRandomFromType(type).orElse(pixelmon.getSpecies()), true);
    }

    @Override
    public void applyMinecraft(StatueEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, ResourceKey<Type>> getValue() {
        return Pair.of(pos, type);
    }
}
