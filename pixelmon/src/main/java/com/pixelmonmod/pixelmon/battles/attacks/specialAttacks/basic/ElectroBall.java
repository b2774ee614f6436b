package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ElectroBall extends SpecialAttackBase
{
    int speedRelationship;


    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // electro ball power based on speed relationships               
        int targetSpeed = target.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        int userSpeed = user.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        // Checks run in this order and the first match wins. With user speed 100, a target at 20
        // gives 150, 30 gives 120, 40 gives 80 and 50 gives 60. At exactly 25 the first check
        // matches and gives 150.
        if (userSpeed * .25 >= targetSpeed)
        {
            user.attack.setOverridePower(150);
        }
        else if (userSpeed * .5 <= targetSpeed)
        {
            user.attack.setOverridePower(60);
        }
        else if (userSpeed * .34 <= targetSpeed)
        {
            user.attack.setOverridePower(80);
        }
        else if (userSpeed * .25 < targetSpeed)
        {
            user.attack.setOverridePower(120);
        }
        return AttackResult.proceed;
    }

}
