package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Endeavor extends SpecialAttackBase
{
    public Endeavor()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // endeavor only works on pokemon with more hp than the attacker
        float userHealth = user.pokemon.func_110143_aJ();
        float targetHealth = target.pokemon.func_110143_aJ();
        // Equal func_110143_aJ() values also fail.
        if (userHealth >= targetHealth)
            user.bc.sendToAll("pixelmon.effect.effectfailed");        
        // The difference is dealt, bringing the target down to the user's value: 80 against 30
        // deals 50.
        if (userHealth < targetHealth)
            target.pokemon.doBattleDamage(user, (int) (target.pokemon.func_110143_aJ() - user.pokemon.func_110143_aJ()));   
        return true;
    }
}
