/*
 * Blocks sound-based attacks aimed at the holder and announces the block.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Soundproof extends AbstractAbility
{

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper user, PixelmonWrapper opponent, Attack a) {
        // The user != opponent test lets the holder's own sound moves still reach itself.
        if (user != opponent && a.isSoundBased()) {
            user.bc.sendToAll("pixelmon.abilities.soundproof", user.getNickname());
            return false;
        }
        return true;
    }
}
