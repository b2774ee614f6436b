/*
 * Binds the shared Aura base to the Dark type and the DarkAura status type, both fixed at
 * construction.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class DarkAura extends Aura {
    public DarkAura() {
        super(EnumType.Dark, StatusType.DarkAura);
    }
}
