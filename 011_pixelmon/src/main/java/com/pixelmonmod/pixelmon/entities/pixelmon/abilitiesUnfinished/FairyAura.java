/*
 * Binds the shared Aura base to the Fairy type and the FairyAura status type, both fixed at
 * construction.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class FairyAura extends Aura {
    public FairyAura() {
        super(EnumType.Fairy, StatusType.FairyAura);
    }
}
