/*
 * Builds position requirements whose key set and applier are passed in by the caller, so one class
 * serves each coordinate and the world. create keeps the raw text after the first colon without
 * parsing it. createInstance copies the keys and applier into a new instance along with that text.
 * Both match methods accept anything. Only applyMinecraft acts: it hands the text and the entity
 * to the applier, which does any parsing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Spec: x:10 • y:64 • z:-5 • world:minecraft:the_nether. Places a spawned entity; stored Pokémon have no
 * position, so it matches any Pokémon and changes nothing on one.
 */
public class PositionRequirement extends AbstractPokemonRequirement<String> {

    /**
     * The parser instance passes this on to every instance it creates, so all of them share it
     * unchanged.
     */
    private final BiConsumer<String, PixelmonEntity> applier;
    private final String value;

    public PositionRequirement(Set<String> keys, BiConsumer<String, PixelmonEntity> applier) {
        this(keys, applier, null);
    }

    public PositionRequirement(Set<String> keys, BiConsumer<String, PixelmonEntity> applier, String value) {
        super(keys);
        this.applier = applier;
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // For world:minecraft:the_nether only the first colon splits, so the value kept is
        // minecraft:the_nether.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        return asList(this.createInstance(text));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new PositionRequirement(this.keys, this.applier, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A stored Pokémon has no place in the world; the position is set on its entity.
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        this.applier.accept(this.value, entity);
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
