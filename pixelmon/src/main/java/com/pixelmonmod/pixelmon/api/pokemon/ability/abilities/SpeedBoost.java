/*
 * Each repeated-effect call announces the ability and raises the holder's Speed by one stage, with
 * no condition checked here.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class SpeedBoost extends AbstractAbility
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        PixelmonWrapper user = pokemon;
        pokemon.bc.sendToAll("pixelmon.abilities.activated", user.getNickname(), getTranslatedName());
        // The first argument is the stage change, so each call adds exactly one stage.
        user.getBattleStats().modifyStat(1, BattleStatsType.SPEED);
    }
}
