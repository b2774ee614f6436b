/*
 * Refuses every change to the holder's accuracy stage, since only the stat type is checked and not
 * the direction.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class KeenEye extends AbstractAbility
{
    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e)
    {
        if (e.getStatsType() == BattleStatsType.ACCURACY)
        {
            // The message appears only when the causing attack deals no damage; a damaging move's
            // accuracy effect is refused silently.
            if (!Attack.dealsDamage(user.attack))
                pokemon.bc.sendToAll("pixelmon.abilities.keeneye", pokemon.getNickname());
            return false;
        }
        return true;
    }
}
