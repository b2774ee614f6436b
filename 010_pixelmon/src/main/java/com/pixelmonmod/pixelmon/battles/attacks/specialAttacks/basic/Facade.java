package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Facade extends SpecialAttackBase
{
    public Facade()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Facade has increased power when the target has a status effect        
        user.attack.movePower = 70;
        if (target.pokemon.hasPrimaryStatus())
            user.attack.movePower = 140;
        return false;
    }

}
