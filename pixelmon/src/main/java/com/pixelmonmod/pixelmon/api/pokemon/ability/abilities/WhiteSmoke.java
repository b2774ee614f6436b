/*
 * Blocks stat changes that an effect applies to someone other than its own user when the amount is
 * zero or below, and lets self-applied or positive changes through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WhiteSmoke extends AbstractAbility {
    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
        // An effect with amount -1 that does not act on its user returns false; amount +1 returns
        // true.
        if (!effect.getUser() && effect.amount <= 0) {
            // The block is announced only for non-damaging moves, so a damaging move's side-effect
            // drop fails quietly.
            if (!Attack.dealsDamage(user.attack)) {
                pokemon.bc.sendToAll("pixelmon.abilities.whitesmoke", new Object[]{pokemon.getNickname()});
            }

            return false;
        } else {
            return true;
        }
    }
}
