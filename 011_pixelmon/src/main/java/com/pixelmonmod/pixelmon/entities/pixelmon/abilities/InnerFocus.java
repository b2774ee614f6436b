package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class InnerFocus extends AbilityBase
{
    /**
     * Flinch is the only status refused; everything else is allowed.
     */
    @Override
    public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user)
    {
        return status != StatusType.Flinch;
    }
}
