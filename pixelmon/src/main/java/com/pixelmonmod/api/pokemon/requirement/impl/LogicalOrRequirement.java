/*
 * Combines several nested Pokémon specifications, any one of which is enough. create splits the
 * text after the first colon on '|', turns each alternative's commas into spaces and parses it,
 * stopping at the first failure. Matching returns true at the first alternative that matches, for
 * data and entities alike. Applying picks one alternative at random with RandomHelper and applies
 * only that one.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Spec: or:pikachu|raichu,shiny (alternatives split by '|', the tokens of one alternative joined with ',').
 * Matches when any alternative matches; applying it applies one alternative picked at random.
 */
public class LogicalOrRequirement extends AbstractPokemonRequirement<List<PokemonSpecification>> {
    private static final Set<String> KEYS = Sets.newHashSet("or");

    /**
     * Null for an instance made with the no-argument constructor, which serves only for parsing.
     */
    private List<PokemonSpecification> value;

    public LogicalOrRequirement() {
        super(KEYS);
    }

    public LogicalOrRequirement(List<PokemonSpecification> value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits key from value. Example: or:pikachu|raichu,shiny gives the
        // text pikachu|raichu,shiny.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        List<PokemonSpecification> specs = new ArrayList<>();
        // That text splits into pikachu and raichu,shiny, which are parsed as "pikachu" and
        // "raichu shiny". A text of only '|' gives no alternatives, and then nothing matches.
        for (String alternative : text.split("\\|")) {
            ParseAttempt<PokemonSpecification> inner = PokemonSpecificationProxy.create(alternative.replace(',', ' '));
            if (!inner.wasSuccess()) {
                // One bad alternative fails the whole parse, and its error is returned unchanged.
                return ParseAttempt.error(inner.getError());
            }
            specs.add(inner.get());
        }
        return asList(this.createInstance(specs));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, List<PokemonSpecification>>> createInstance(List<PokemonSpecification> value) {
        return ParseAttempt.success(new LogicalOrRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Order only decides which alternative is tested first; the result is the same in any
        // order.
        for (PokemonSpecification spec : this.value) {
            if (spec.matches(pokemon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        for (PokemonSpecification spec : this.value) {
            if (spec.matches(pixelmonEntity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // Each call draws again, so applying the same spec to two Pokémon can make one a pikachu
        // and the other a shiny raichu.
        RandomHelper.getRandomElementFromList(this.value).apply(pokemon);
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {
        RandomHelper.getRandomElementFromList(this.value).apply(pixelmonEntity);
    }

    @Override
    public List<PokemonSpecification> getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // The reverse of create: the specs "pikachu" and "raichu shiny" print as
        // or:pikachu|raichu,shiny.
        return "or:" + this.value.stream().map(spec -> spec.toString().replace(' ', ',')).collect(Collectors.joining("|"));
    }
}
