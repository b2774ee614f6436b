/*
 * Sets power from friendship as (255 - friendship) / 2.5, truncated, so friendship 0 gives 102,
 * 100 gives 62 and 255 gives 0, and then proceeds.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Frustration extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // frustration attack power based on remaining friendship       
        user.attack.setOverridePower((int) ((255 - user.getPokemon().getFriendship()) / 2.5));

        return AttackResult.proceed;
    }
}
