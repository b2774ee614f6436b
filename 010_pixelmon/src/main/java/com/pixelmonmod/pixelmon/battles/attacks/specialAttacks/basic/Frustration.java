package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Frustration extends SpecialAttackBase
{
    public Frustration()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // frustration attack power based on remaining friendship       
        user.attack.movePower = (int) ((255 - user.pokemon.friendship.getFriendship()) / 2.5);

        return false;
    }
}
