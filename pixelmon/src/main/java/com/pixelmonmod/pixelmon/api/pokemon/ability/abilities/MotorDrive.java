/*
 * Absorbs Electric-type attacks aimed at the holder: the attack is blocked, the ability announced,
 * and Speed raised one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class MotorDrive extends AbstractAbility
{
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a)
    {
        if (a.getType().is(Type.ELECTRIC))
        {
        	pokemon.bc.sendToAll("pixelmon.abilities.motordrive", pokemon.getNickname());
        	// The weight modifier drops by 25 only when modifyStat returns true, e.g. 100 becomes
        	// 75.
        	if(pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPEED))
				a.moveResults.setWeightMod(a.moveResults.getWeightMod() - 25);
            return false;
        }
        return true;
    }
}
