/*
 * Deals fixed battle damage taken from the first constructor value or, when that value is zero,
 * half of the target's func_110143_aJ() rounded down, and always returns true.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class DoSetDamage extends SpecialAttackBase
{
    int damage;


    public DoSetDamage(Value... valu)
    {
        super(EffectBase.ApplyStage.During, false);
    damage = valu[0].value;  
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {

        if (damage != 0)
        {
            target.pokemon.doBattleDamage(user, damage);
            
        }
        else
        {
            // The float half is truncated by the cast, so a value of 51 deals 25.
            target.pokemon.doBattleDamage(user, (int) (target.pokemon.func_110143_aJ() / 2f));
        }
        return true;
    }

}
