/*
 * Turns ribbon:<name> into a requirement over a registered RibbonType, then checks for or grants
 * that ribbon. create resolves the text after the first colon through RibbonRegistry and rejects
 * names it cannot find. isDataMatch looks for any ribbon whose type id equals the stored type's
 * id, ignoring case. applyData reuses that check, so a ribbon is added only when the Pokémon has
 * none of that type.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;

import java.util.List;
import java.util.Set;

/**
 * Spec: ribbon:cool
 */
public class RibbonRequirement extends AbstractPokemonRequirement<RibbonType> {
    private static final Set<String> KEYS = Sets.newHashSet("ribbon");

    private RibbonType value;

    public RibbonRequirement() {
        super(KEYS);
    }

    public RibbonRequirement(RibbonType value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        // A null lookup result marks an unknown ribbon name, which becomes the error below.
        RibbonType type = RibbonRegistry.getRibbon(text).getValueUnsafe();
        if (type == null) {
            return ParseAttempt.error("Invalid ribbon: \"" + text + "\"");
        }
        return asList(this.createInstance(type));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, RibbonType>> createInstance(RibbonType value) {
        return ParseAttempt.success(new RibbonRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // Ids are compared as text and not as objects, so ribbons whose ids differ only in case
        // still count as the same type.
        return pokemon.getRibbons().stream().anyMatch(ribbon -> ribbon.getTypeId().equalsIgnoreCase(this.value.id()));
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (!this.isDataMatch(pokemon)) {
            // The new ribbon records the current time, in milliseconds, as its received date.
            pokemon.addRibbon(Ribbon.builder().type(this.value).receivedDate(System.currentTimeMillis()).build());
        }
    }

    @Override
    public RibbonType getValue() {
        return this.value;
    }
}
