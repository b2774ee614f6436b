package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class SpeedBoost extends AbilityBase
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        EntityPixelmon user = pokemon.pokemon;
        // Runs unconditionally on every repeated-effect call, announcing before raising Speed by
        // 1.
        pokemon.bc.sendToAll("pixelmon.abilities.activated", user.getNickname(), getLocalizedName());
        user.battleStats.modifyStat(1, StatsType.Speed);
    }
}
