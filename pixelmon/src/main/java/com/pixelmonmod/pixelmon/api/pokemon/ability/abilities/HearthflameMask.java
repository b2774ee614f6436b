/*
 * Keeps the Mold Breaker behaviour it inherits and, when the holder terastallizes, sets Embody
 * Aspect as its temporary ability.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HearthflameMask extends MoldBreaker {
    @Override
    public void applyTerastalEffect(PixelmonWrapper abilityUser) {
        abilityUser.setTempAbility(AbilityRegistry.EMBODY_ASPECT.getValueUnsafe());
    }
}
