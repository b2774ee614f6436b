/*
 * Blocks damaging attacks from the holder's own teammates and announces the block; status moves
 * and a null attack are let through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Telepathy extends AbstractAbility
{
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Here pokemon is the holder and user the attacker, so the team test compares the attacker
        // against the holder.
        if (a != null && a.getAttackCategory() != AttackCategory.STATUS && user.isSameTeam(pokemon)) {
            user.bc.sendToAll("pixelmon.abilities.telepathy", pokemon.getNickname());
            return false;
        }
        return true;
    }
}
