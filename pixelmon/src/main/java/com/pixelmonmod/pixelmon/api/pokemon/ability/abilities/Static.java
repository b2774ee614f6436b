/*
 * When an attacker makes contact with the holder, a 30 percent roll tries to paralyze that
 * attacker and announces it on success.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Static extends AbstractAbility
{
    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // Checks run in order: the roll, then an attacker already paralyzed is skipped, then
        // paralyze must report success; failing any returns with no message.
        if (!target.bc.randomness().rollAbilityEffect(0.3) || user.hasStatus(StatusType.Paralysis) || !Paralysis.paralyze(target, user, null, false)) {
            return;
        }
        target.bc.sendToAll("pixelmon.abilities.static", target.getNickname(), user.getNickname());
    }
}
