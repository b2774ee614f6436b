/*
 * After contact, rolls a 0.3 ability-effect chance and, on success, calls Burn.burn with target
 * first and user second; the message naming target, then user, is sent only when that call returns
 * true.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FlameBody extends AbstractAbility {
    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.bc.randomness().rollAbilityEffect(0.3)) {
            if (Burn.burn(target, user, null, false)) {
                user.bc.sendToAll("pixelmon.abilities.flamebody", target.getNickname(), user.getNickname());
            }
        }
    }
}
