package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class KeenEye extends AbilityBase
{
    @Override
    public boolean allowsStatChange(EntityPixelmon pokemon, EntityPixelmon user, StatsEffect e)
    {
        if (e.getStatsType() == StatsType.Accuracy)
        {
            // The message only appears for non-damaging moves, so accuracy drops from damaging
            // moves fail silently.
            if (!Attack.dealsDamage(user.getPixelmonWrapper().attack))
                pokemon.battleController.sendToAll("pixelmon.abilities.keeneye", pokemon.getNickname());
            return false;
        }
        return true;
    }
}
