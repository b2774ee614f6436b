/*
 * A boolean requirement on whether a Pixelmon entity is a boss, reached through the "isboss" and
 * "areyouaboss" keys given to the shared boolean base class. Entity checks compare the entity's
 * boss flag with the held value, and applying gives the entity a random boss tier or the non-boss
 * tier.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class IsBossRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("isboss", "areyouaboss");

    public IsBossRequirement() {
       // This instance has no value of its own; createInstance builds the instances that carry
       // true or false.
       super(KEYS);
    }

    public IsBossRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new IsBossRequirement(value));
    }


    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        // true matches boss entities and false matches all others.
        return entityPixelmon.isBossPokemon() == this.getValue();
    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {
        // A tier is drawn on every call, so two entities given this requirement can end up with
        // different tiers. With the value false the entity is made no boss.
        BossTier randomBossTier = BossTierRegistry.getRandomBossTier();
        entityPixelmon.setBossTier(this.getValue() ? randomBossTier : BossTierRegistry.NOT_BOSS);
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return false; //todo
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        //todo
    }
}
