package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Drain extends SpecialAttackBase
{
    int drainPercent;


    public Drain(Value... valu)
    {
        super(EffectBase.ApplyStage.During, false);
    drainPercent = valu[0].value;  
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        int damage = user.attack.doDamageCalc(user, target, crit);
        double restoration;
        // Healing is capped by what the target has left: 80 damage against 30 remaining with
        // drainPercent 50 heals 15, not 40.
        if (damage >= target.pokemon.func_110143_aJ())
        {
            restoration = target.pokemon.func_110143_aJ() * (drainPercent / 100.0);
        }
        else
        {
            restoration = damage * (drainPercent / 100.0);
        }      
        // Rounded up, so any positive restoration heals at least 1.
        user.pokemon.healEntityBy((int)Math.ceil(restoration));
        user.bc.sendToAll("pixelmon.effect.regainedenergy", user.pokemon.getNickname());
        return false;  
    }

}
