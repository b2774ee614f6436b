/*
 * Looks for a Sleep status on the target and, if one is found, heals the user by half the move's
 * calculated damage, capped at half of the target's func_110143_aJ(). Without sleep it announces
 * the failure and returns true; otherwise it heals and returns false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class DreamEater extends SpecialAttackBase
{

    public DreamEater()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Dreameater only works on sleeping pokemon         
        boolean hasIt = false;
        float restoration = 0;
        for (int i = 0; i < target.pokemon.getStatusSize(); i++)
        {
            StatusBase status = target.pokemon.getStatus(i);
            if (status.type == StatusType.Sleep)
            {
                // The loop does not stop at the first match, so this message is sent once for each
                // Sleep status found.
                user.bc.sendToAll("pixelmon.effect.atedreams", user.pokemon.getNickname(), target.pokemon.getNickname());
                hasIt = true;
            }
        }
        if (!hasIt)
        {
            user.bc.sendToAll("pixelmon.effect.notasleep", target.pokemon.getNickname());
            return true;
        }
        else if (hasIt)
        {
            restoration = user.attack.doDamageCalc(user, target, crit) / 2;
        }
        // If the damage reaches the target's func_110143_aJ(), the heal drops to half of that
        // value instead.
        if (restoration * 2 >= target.pokemon.func_110143_aJ())
            restoration = target.pokemon.func_110143_aJ() / 2f;
        // With a calculated damage of 60 against a target value of 40, the heal is capped at 20,
        // and the float is truncated to an int.
        user.pokemon.healEntityBy((int) restoration);
        return false;
    }

}
