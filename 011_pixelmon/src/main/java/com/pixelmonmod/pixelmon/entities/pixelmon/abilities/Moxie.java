package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class Moxie extends AbilityBase
{
    @Override
    public void tookDamageUser(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack a)
    {
        if (pokemon.func_110143_aJ() <= 0)
            if (!a.baseAttack.getMakesContact() || !(pokemon.getBattleAbility() instanceof Mummy))
            {
                user.battleController.sendToAll("pixelmon.abilities.activated",user.getNickname(), getLocalizedName());
                user.battleStats.modifyStat(1, StatsType.Attack);
            }
    }
}
