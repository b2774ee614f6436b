/*
 * Fails the move with a message when the battle type's Pokemon count is 1, and otherwise succeeds
 * with no further effect.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HoldHands extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (user.bc.getBattleType().getNumPokemon() == 1)
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.succeeded;
    }
}
