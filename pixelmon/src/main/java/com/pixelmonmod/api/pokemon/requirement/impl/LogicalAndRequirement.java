/*
 * Combines several nested Pokémon specifications, all of which must hold. create splits the text
 * after the first colon on '|', turns each part's commas into spaces and parses it with
 * PokemonSpecificationProxy. Matching checks each part in order and stops at the first miss, for
 * Pokémon data and entities alike. toString rebuilds the spec text with the opposite
 * substitutions.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Spec: and:shiny,lvl:5|not:pikachu (parts split by '|', the tokens of one part joined with ',').
 * Matches when every part matches; applying it applies every part.
 */
public class LogicalAndRequirement extends AbstractPokemonRequirement<List<PokemonSpecification>> {
    private static final Set<String> KEYS = Sets.newHashSet("and");

    /**
     * Null for an instance made with the no-argument constructor, which serves only for parsing;
     * the match and apply methods need a parsed list.
     */
    private List<PokemonSpecification> value;

    public LogicalAndRequirement() {
        super(KEYS);
    }

    public LogicalAndRequirement(List<PokemonSpecification> value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits key from value, so nested tokens such as lvl:5 keep their
        // own colons. Example: and:shiny,lvl:5|not:pikachu gives the text shiny,lvl:5|not:pikachu.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        List<PokemonSpecification> specs = new ArrayList<>();
        // Example: the parts shiny,lvl:5 and not:pikachu become the specs "shiny lvl:5" and
        // "not:pikachu". split drops trailing empty strings, so a text of only '|' gives no parts,
        // and the resulting requirement matches every Pokémon.
        for (String part : text.split("\\|")) {
            ParseAttempt<PokemonSpecification> inner = PokemonSpecificationProxy.create(part.replace(',', ' '));
            if (!inner.wasSuccess()) {
                // The first failing part ends the parse with its own error, and any parts already
                // parsed are discarded.
                return ParseAttempt.error(inner.getError());
            }
            specs.add(inner.get());
        }
        return asList(this.createInstance(specs));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, List<PokemonSpecification>>> createInstance(List<PokemonSpecification> value) {
        return ParseAttempt.success(new LogicalAndRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        for (PokemonSpecification spec : this.value) {
            if (!spec.matches(pokemon)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        for (PokemonSpecification spec : this.value) {
            if (!spec.matches(pixelmonEntity)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Parts are applied in list order, so when two parts set the same field, the later one
        // wins.
        for (PokemonSpecification spec : this.value) {
            spec.apply(pokemon);
        }
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {
        for (PokemonSpecification spec : this.value) {
            spec.apply(pixelmonEntity);
        }
    }

    @Override
    public List<PokemonSpecification> getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Example: the specs "shiny lvl:5" and "not:pikachu" print as and:shiny,lvl:5|not:pikachu,
        // which create parses back into the same parts.
        return "and:" + this.value.stream().map(spec -> spec.toString().replace(' ', ',')).collect(Collectors.joining("|"));
    }
}
