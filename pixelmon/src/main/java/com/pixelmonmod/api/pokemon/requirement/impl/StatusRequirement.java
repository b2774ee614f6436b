/*
 * Parses status:<name> into one StatusType and checks or sets the status a stored Pokémon carries.
 * create accepts only the names of primary statuses or None, ignoring case, and createInstance
 * wraps the chosen type. applyData rebuilds a status effect from the type's ordinal.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

/**
 * Spec: status:burn • status:poisonbadly • status:none (the primary status the Pokémon carries out of battle)
 */
public class StatusRequirement extends AbstractPokemonRequirement<StatusType> {
    private static final Set<String> KEYS = Sets.newHashSet("status");

    private StatusType value;

    public StatusRequirement() {
        super(KEYS);
    }

    public StatusRequirement(StatusType value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        for (StatusType type : StatusType.values()) {
            // Other types are skipped even when the name matches, so a non-primary name ends in
            // the invalid-status error. None is let through so that status:none can be written.
            if ((type == StatusType.None || type.isPrimaryStatus()) && type.name().equalsIgnoreCase(text)) {
                return asList(this.createInstance(type));
            }
        }
        return ParseAttempt.error("Invalid status: \"" + text + "\"");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, StatusType>> createInstance(StatusType value) {
        return ParseAttempt.success(new StatusRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        // The current status object's type is compared by identity with the stored enum constant.
        return pokemon.getStatus().type == this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // getEffectInstance gets the constant's ordinal and not the constant itself, so the effect
        // built depends on the enum's declaration order.
        pokemon.setStatus(StatusType.getEffectInstance(this.value.ordinal()));
    }

    @Override
    public StatusType getValue() {
        return this.value;
    }
}
