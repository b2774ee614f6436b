package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Haze extends SpecialAttackBase
{
    public Haze()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Haze resets the battle stat changes of both the target and the user
        target.pokemon.battleStats.clearBattleStats();
        user.pokemon.battleStats.clearBattleStats();
        user.bc.sendToAll("pixelmon.effect.modifierscleared");
        return true;
    }
}
