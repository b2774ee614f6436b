/*
 * On a contact hit, a 0.3 ability-effect roll must pass before Infatuated.infatuate is tried on
 * target and user. The message is sent only when both the roll and the infatuation succeed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;

public class CuteCharm extends AbstractAbility {
    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.randomness().rollAbilityEffect(0.3f) && Infatuated.infatuate(target, user, false))
            user.bc.sendToAll("pixelmon.abilities.cutecharm", target.getDisplayName(), user.getDisplayName());
    }
}
