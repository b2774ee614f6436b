/*
 * Refuses any stat change whose StatsEffect targets Accuracy by returning false from
 * allowsStatChange. Every other StatsType returns true.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class KeenEye extends AbilityBase{

	public KeenEye(){
		super();
	}
	
	@Override
	public boolean allowsStatChange(EntityPixelmon pokemon, EntityPixelmon user, StatsEffect movestat) {
		
		if (movestat.getStatsType() == StatsType.Accuracy) {
			// The battle message naming the holder goes out before the refusal, so both sides see
			// why the Accuracy change did not happen.
			ChatHandler.sendBattleMessage(pokemon.func_70902_q(), user.func_70902_q(), "pixelmon.abilities.keeneye", pokemon.getNickname());
			return false;
		}
		
		return true;
	}
}
