/*
 * Evolution condition that passes only when the Pokémon's most recent level gain came from battle,
 * as recorded by the last experience-gain type in its level container.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class InBattleLevelCondition extends EvoCondition {
    public InBattleLevelCondition() {
        super("insideBattle");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        PokemonLevel levelContainer = pixelmon.getPokemon().getPokemonLevelContainer();
        return levelContainer.getLastLevelType() == ExperienceGainType.BATTLE;
    }
}
