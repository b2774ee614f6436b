package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FalseSwipe extends SpecialAttackBase
{

    public FalseSwipe()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // The critical-hit chance comes from this effect's own FalseSwipe entry, not from the crit
        // argument.
        int check = user.attack.doDamageCalc(user, target, Attack.calcCriticalHit(getEffect("FalseSwipe"), user, target));
        // A hit that would reach the target's func_110143_aJ() is cut to leave exactly 1: 40
        // against 25 deals 24.
        if (check >= target.pokemon.func_110143_aJ())
        {
            target.pokemon.doBattleDamage(user, (int) (target.pokemon.func_110143_aJ() - 1));
        }
        else
        {
            target.pokemon.doBattleDamage(user, check);
        }
        return true;
    }

}
