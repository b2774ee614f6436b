package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Justified extends AbilityBase
{
    @Override
    public void tookDamageTarget(int damage, EntityPixelmon user, EntityPixelmon target, Attack a)
    {
        if(a.baseAttack.attackType.equals(EnumType.Dark))
        {
            target.battleController.sendToAll("pixelmon.abilities.activated", target.getNickname(), getLocalizedName());
            target.battleStats.modifyStat(1, StatsType.Attack);
        }
    }
}
