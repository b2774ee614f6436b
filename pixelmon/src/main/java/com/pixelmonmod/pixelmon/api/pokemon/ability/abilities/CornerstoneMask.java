/*
 * Behaves as Sturdy, and on terastallization sets the user's temporary ability to Embody Aspect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class CornerstoneMask extends Sturdy {

    @Override
    public void applyTerastalEffect(PixelmonWrapper abilityUser) {
        abilityUser.setTempAbility(AbilityRegistry.EMBODY_ASPECT.getValueUnsafe());
    }
}
