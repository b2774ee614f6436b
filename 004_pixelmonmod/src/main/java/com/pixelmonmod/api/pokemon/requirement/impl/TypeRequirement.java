/*
 * Parses type specs into requirements that test, and can impose, a Pokémon's elemental type. fits
 * does a quick check on the spec's words, create splits each value found after the key into an
 * optional slot and a type name, and createInstance wraps each pair in a new instance. isDataMatch
 * reads the type list of the Pokémon's current form, and the entity methods just pass the entity's
 * Pokémon through. Each instance keeps its slot and type key unchanged, and getValue returns them
 * as the same pair that built it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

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
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class TypeRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<com.pixelmonmod.pixelmon.api.pokemon.type.Type>>>{

    /**
     * The only alias; getAliases, fits and create all iterate this set.
     */
    private static final Set<String> KEYS = Sets.newHashSet("type");
    /**
     * 1 or 2 names the first or second type, and -1 accepts either one.
     */
    private int pos;
    private ResourceKey<Type> type;

    /**
     * Leaves pos at 0 and type null, a pair that create never produces; such an instance is good
     * for calling fits and create.
     */
    public TypeRequirement(){

    }

    public TypeRequirement(int pos, ResourceKey<Type> type){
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
        // Any space-separated word that begins with "type" fits, so "type1:fire" and "types" both
        // pass, except the exact word "typenull", which is refused.
        for(String s : spec.split(" ")){
            for(String key : KEYS){
                if(s.startsWith(key)){
                    if(s.equalsIgnoreCase("typenull")){
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {

        // Splitting on whitespace, digits and colons leaves the bare key, so "type1:fire" yields
        // the word "type" and passes the exact-match test below.
        String[] wordsInSpec = spec.split("[\\s\\d:]+");

        for(String key : KEYS){

            if(!Arrays.stream(wordsInSpec).anyMatch(word -> word.equalsIgnoreCase(key))){ continue;}

            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey.length == 0) continue;

            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();

            for(String data : afterKey){
                // A value "1:fire" gives args[0] "1" and args[1] "fire"; a value with no colon has
                // no args[1] and fails the type check below.
                String[] args = data.split(":");
                if(args.length == 0) continue;

                // A missing or unparsable slot becomes -1, meaning either type. Zero and values
                // above 2 are refused.
                int pos = NumberHelper.parseInt(args[0]).orElse(-1);

                if(pos > 2 || pos == 0){
                    return ParseAttempt.error("Invalid type id (" + pos + "). A Pokemon can only have 2 types");
                }

                ResourceKey<Type> type = args.length > 1 ? Type.parseOrNull(args[1]) : null;

                if(type == null){
                    return ParseAttempt.error("Invalid element: " + (args.length > 1 ? args[1] : ""));
                }

                ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<Type>>>> instance = createInstance(Pair.of(pos, type));
                // One bad value ends the whole parse, and the error is mapped to the list-typed
                // result so no partial list is returned.
                if (!instance.wasSuccess()) return instance.map(requirement -> Collections.emptyList());
                requirements.add(instance.get());
            }

            // Returns on the first key that yields values.
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Cannot find key");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<Type>>>> createInstance(Pair<Integer, ResourceKey<Type>> value) {
        return ParseAttempt.success(new TypeRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        //if pos is -1, it'll check the first and second types.

        if(pos == -1) {
            // With slot -1 either type may match, and the size check keeps a single-typed form
            // from being read at index 1.
            return pixelmon.getForm().getTypes().get(0).is(this.type) || (pixelmon.getForm().getTypes().size() > 1 &&
                    pixelmon.getForm().getTypes().get(1).is(this.type));
        }
        // For slot 2 on a single-typed form, size 1 is not >= 2, so the check stops at false
        // before get(1) is reached.
        return pixelmon.getForm().getTypes().size() >= pos && pixelmon.getForm().getTypes().get(pos-1).is(this.type);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Ignores the slot: it swaps in a random species of this type, or keeps the current
        // species when the registry finds none.
        pixelmon.setSpecies(PixelmonSpecies.getRandomFromType(type).orElse(pixelmon.getSpecies()), true);
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, ResourceKey<Type>> getValue() {
        return Pair.of(pos, type);
    }
}
