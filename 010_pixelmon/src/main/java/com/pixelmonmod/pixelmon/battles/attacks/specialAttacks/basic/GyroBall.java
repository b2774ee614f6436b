package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GyroBall extends SpecialAttackBase
{
    public GyroBall()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Gyro ball attack power depends on speed relationships         
        user.attack.movePower = 25 * target.pokemon.battleStats.speedStat / user.pokemon.battleStats.speedStat;
        if (user.attack.movePower > 150)
            user.attack.movePower = 150;
        return false;
    }

}
