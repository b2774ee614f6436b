/*
 * Clears the battle stat changes of every active unfainted Pokémon, then those of the user, and
 * announces it.
 */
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
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Haze resets the battle stat changes of both the target and the user
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) pw.getBattleStats().clearBattleStats();
        // This runs even when the loop has already cleared the user, so a user missing from that
        // list is still reset.
        user.getBattleStats().clearBattleStats();
        user.bc.sendToAll("pixelmon.effect.modifierscleared");
    }
}
