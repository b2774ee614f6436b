/*
 * Picks the move's power from six bands of the user's func_110143_aJ() as a percentage of
 * func_110138_aP(), with lower ratios giving higher power from 20 up to 200, and returns false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Flail extends SpecialAttackBase
{

    public Flail()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // One is added after scaling, so a ratio of 0.30 gives 31 and falls in the 80 band, and a
        // value of zero still gives 1 and power 200.
        double healthPercent = (user.pokemon.func_110143_aJ() / (double)user.pokemon.func_110138_aP()) * 100 + 1;
        if (healthPercent >= 70)
        {
            user.attack.movePower = 20;
        }
        else if (healthPercent >= 35 && healthPercent < 70)
        {
            user.attack.movePower = 40;
        }
        else if (healthPercent >= 20 && healthPercent < 35)
        {
            user.attack.movePower = 80;
        }
        else if (healthPercent >= 10 && healthPercent < 20)
        {
            user.attack.movePower = 100;
        }
        else if (healthPercent >= 4 && healthPercent < 10)
        {
            user.attack.movePower = 150;
        }
        else if (healthPercent > 0 && healthPercent < 4)
        {
            user.attack.movePower = 200;
        }
        return false;
    }
}
