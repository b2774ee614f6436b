package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ElectroBall extends SpecialAttackBase
{
    int speedRelationship;


    public ElectroBall()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // electro ball power based on speed relationships               
        int targetSpeed = target.pokemon.battleStats.speedStat;
        int userSpeed = user.pokemon.battleStats.speedStat;
        // Checks run in this order and the first match wins. With user speed 100, a target at 20
        // gives 150, 30 gives 120, 40 gives 80 and 50 gives 60. At exactly 25 no branch matches
        // and movePower is left as it was.
        if (userSpeed * .25 > targetSpeed)
        {
            user.attack.movePower = 150;
        }
        else if (userSpeed * .5 <= targetSpeed)
        {
            user.attack.movePower = 60;
        }
        else if (userSpeed * .34 <= targetSpeed)
        {
            user.attack.movePower = 80;
        }
        else if (userSpeed * .25 < targetSpeed)
        {
            user.attack.movePower = 120;
        }
        return false;
    }

}
