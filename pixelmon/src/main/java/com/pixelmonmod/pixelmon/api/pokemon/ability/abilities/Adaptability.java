/*
 * Reshapes the same-type attack bonus: 2 becomes 2.25, and any value other than 2 or 1.5 returns
 * 1. 1.5 becomes 2, except for a terastallized user whose tera type is not one of its form's
 * types, which keeps 1.5.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Adaptability extends AbstractAbility {

    @Override
    public double modifyStab(PixelmonWrapper user, double stab) {
        if(stab == 2) return 2.25;
        if(stab == 1.5) return !user.getForm().getTypes().contains(user.getTeraType()) && user.isTerastallized() ? 1.5 : 2;
        return 1;
    }
}
