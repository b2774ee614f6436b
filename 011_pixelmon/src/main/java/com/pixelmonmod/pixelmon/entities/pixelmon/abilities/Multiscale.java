package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Multiscale extends AbilityBase {
    @Override
    public int modifyDamageTarget(int damage, EntityPixelmon user, EntityPixelmon pokemon, Attack a)
    {
        if (pokemon.func_110143_aJ() == pokemon.func_110138_aP())
            return damage / 2;
        return damage;
    }
}
