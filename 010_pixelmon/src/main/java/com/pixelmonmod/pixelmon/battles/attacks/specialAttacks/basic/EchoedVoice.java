/*
 * Sets the current move's power to 40, plus 40 for each entry that matches the move's name in an
 * unbroken run just before the newest entry of the user's attackList.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class EchoedVoice extends SpecialAttackBase
{

    public EchoedVoice()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Echo Voice's power increases by 40 for every consecutive previous use of it.   
        int power = 40;
        // With attackList [Tackle, X, X, X], where X is the current move, indices 2 and 1 match
        // and index 0 breaks the run, which gives 120.
        for (int i = user.attackList.size() - 2; i >= 0; i--)
        {
            if (user.attackList.get(i).equalsIgnoreCase(user.attack.baseAttack.getUnLocalizedName()))
                power += 40;
            else
            {
                break;
            }
        }
        user.attack.movePower = power;
        return false;
    }

}
