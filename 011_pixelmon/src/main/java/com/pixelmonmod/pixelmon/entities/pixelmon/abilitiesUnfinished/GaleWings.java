package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class GaleWings extends AbilityBase {
    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority) {
        // Any Flying-type attack gains one priority step, so priority 0 becomes 1.
        if (pokemon.attack.baseAttack.attackType == EnumType.Flying) {
            ++priority;
        }

        return priority;
    }
}
