package com.pixelmonmod.api.pokemon.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A spec requirement on a Pokémon whose keys are written "key" or "key:value". Each token of the spec that
 * carries one of the keys is parsed by {@link #create(String, String)}; on a live entity the requirement works on
 * the entity's Pokémon.
 */
public abstract class AbstractPokemonRequirement<T> implements Requirement<Pokemon, PixelmonEntity, T> {

    protected final Set<String> keys;

    protected AbstractPokemonRequirement(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(this.keys);
    }

    /**
     * The requirement for one token of the spec ("key" or "key:value") that holds the given key.
     */
    public abstract ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec);

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = new ArrayList<>();
        for (String token : spec.split(" ")) {
            String tokenKey = token.contains(":") ? token.substring(0, token.indexOf(':')) : token;
            for (String key : this.getAliases()) {
                if (key.equalsIgnoreCase(tokenKey)) {
                    ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> attempt = this.create(key, key + token.substring(tokenKey.length()));
                    if (!attempt.wasSuccess()) {
                        return attempt;
                    }
                    requirements.addAll(attempt.get());
                    break;
                }
            }
        }
        if (requirements.isEmpty()) {
            return ParseAttempt.error("No value found for " + this.getAliases());
        }
        return ParseAttempt.success(requirements);
    }

    /**
     * The one requirement of a parse as the list {@link #create(String)} gives.
     */
    protected static <V> ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> asList(ParseAttempt<Requirement<Pokemon, PixelmonEntity, V>> attempt) {
        return attempt.map(requirement -> {
            List<Requirement<Pokemon, PixelmonEntity, ?>> list = new ArrayList<>();
            list.add(requirement);
            return list;
        });
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        return this.isDataMatch(pixelmonEntity.getPokemon());
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {
        this.applyData(pixelmonEntity.getPokemon());
    }

    @Override
    public String toString() {
        return this.getAliases().get(0) + ":" + this.getValue();
    }
}
