/*
 * Raises the attacker's Attack by one stage after its attack leaves the target at zero health or
 * below.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class Moxie extends AbstractAbility
{
    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a)
    {
        if (pokemon.getHealth() <= 0)
            if (!a.attackMakesContact(user, pokemon) || !(pokemon.getBattleAbility() instanceof Mummy))
            {
                user.bc.sendToAll("pixelmon.abilities.activated",user.getNickname(), getTranslatedName());
                user.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
            }
    }
}
