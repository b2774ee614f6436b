package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class MotorDrive extends AbilityBase
{
    @Override
    public boolean allowsIncomingAttack(EntityPixelmon pokemon, EntityPixelmon user, Attack a)
    {
        if (a.baseAttack.attackType == EnumType.Electric)
        {
        	pokemon.battleController.sendToAll("pixelmon.abilities.motordrive", pokemon.getNickname());
        	// weightMod is lowered by 25 only when Speed actually went up.
        	if(pokemon.battleStats.modifyStat(1, StatsType.Speed))
				a.moveResult.weightMod -= 25;
            return false;
        }
        return true;
    }
}
