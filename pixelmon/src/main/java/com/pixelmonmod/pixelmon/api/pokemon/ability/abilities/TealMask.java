/*
 * Acts as Defiant, except that when its user Terastallizes it swaps the user's battle ability for
 * Embody Aspect as a temporary ability.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class TealMask extends Defiant {

    @Override
    public void applyTerastalEffect(PixelmonWrapper abilityUser) {
        abilityUser.setTempAbility(AbilityRegistry.EMBODY_ASPECT.getValueUnsafe());
    }
}
