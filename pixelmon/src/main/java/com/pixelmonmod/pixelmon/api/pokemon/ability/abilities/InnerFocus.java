/*
 * Refuses Flinch from any source and allows every other status, with no message and no dependence
 * on who applies it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class InnerFocus extends AbstractAbility
{
    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user)
    {
        return status != StatusType.Flinch;
    }
}
