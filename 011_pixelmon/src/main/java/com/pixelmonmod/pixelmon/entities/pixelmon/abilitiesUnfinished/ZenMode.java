package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class ZenMode extends AbilityBase {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // The test is strictly below half, so exactly 50% health does not count.
        if (pokemon.pokemon.getHealthPercent() < 50.0F) {
            ;
        }

    }
}
