package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Eruption extends SpecialAttackBase
{
    public Eruption()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // eruption has higher power the more hp the user has remaining         
        user.attack.movePower = (int) (150f * (user.pokemon.func_110143_aJ() / user.pokemon.func_110138_aP()));
        return false;
    }

}
