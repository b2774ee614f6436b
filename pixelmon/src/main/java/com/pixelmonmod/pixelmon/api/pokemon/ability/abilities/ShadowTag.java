/*
 * Stops the opponent from switching out, except when that opponent also has Shadow Tag, in which
 * case switching is allowed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShadowTag extends AbstractAbility
{
    @Override
    public boolean stopsSwitching(PixelmonWrapper user, PixelmonWrapper opponent) {
        if (opponent.getBattleAbility() instanceof ShadowTag) {
            return false;
        }
        return true;
    }
}
