package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DoubleOnHalf extends SpecialAttackBase
{
    public DoubleOnHalf()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // if the target is on less than half health, this attack hits twice as hard             
        if (target.pokemon.func_110143_aJ() < target.pokemon.func_110138_aP() / 2f)
        {
            user.attack.movePower *= 2;
        }
        return false;
    }

}
