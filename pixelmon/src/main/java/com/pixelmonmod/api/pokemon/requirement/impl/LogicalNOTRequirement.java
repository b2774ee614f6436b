/*
 * Negates one nested Pokémon specification. create takes the text after the first colon, turns its
 * commas into spaces and parses it as a single spec, returning the inner error on failure. Both
 * match methods return the opposite of the inner spec's result. shouldNotApply reports that it is
 * not to be applied and applyData does nothing, so in a spec this requirement only filters.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

/**
 * Spec: not:shiny • not:nature:adamant,lvl:5 (the tokens of the negated spec are joined with ',').
 * Matches when the negated spec does not; it only matches and is never applied.
 */
public class LogicalNOTRequirement extends AbstractPokemonRequirement<PokemonSpecification> {
    private static final Set<String> KEYS = Sets.newHashSet("not");

    /**
     * Null when built by the no-argument constructor, which serves only for parsing.
     */
    private PokemonSpecification value;

    public LogicalNOTRequirement() {
        super(KEYS);
    }

    public LogicalNOTRequirement(PokemonSpecification value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Example: not:nature:adamant,lvl:5 gives the text nature:adamant,lvl:5, which is parsed
        // as the spec "nature:adamant lvl:5".
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        ParseAttempt<PokemonSpecification> inner = PokemonSpecificationProxy.create(text.replace(',', ' '));
        if (!inner.wasSuccess()) {
            return ParseAttempt.error(inner.getError());
        }
        return asList(this.createInstance(inner.get()));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokemonSpecification>> createInstance(PokemonSpecification value) {
        return ParseAttempt.success(new LogicalNOTRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return !this.value.matches(pokemon);
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        return !this.value.matches(pixelmonEntity);
    }

    @Override
    public boolean shouldNotApply() {
        // Returning true tells callers to skip this requirement when applying; applyData is also
        // empty, so a direct call changes nothing.
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A negation names nothing to set.
    }

    @Override
    public PokemonSpecification getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Spaces go back to commas so the output parses again: "nature:adamant lvl:5" prints as
        // not:nature:adamant,lvl:5.
        return "not:" + this.value.toString().replace(' ', ',');
    }
}
