package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShadowTag extends AbilityBase
{
    @Override
    public boolean stopsSwitching(PixelmonWrapper user, PixelmonWrapper opponent) {
        // An opponent that also has Shadow Tag is not stopped from switching.
        if (opponent.pokemon.getBattleAbility() instanceof ShadowTag) {
            return false;
        }
        return true;
    }
}
