/*
 * On every applyRepeatedEffect call, raises the holder's Speed by one stage.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class SpeedBoost extends AbilityBase {

	public SpeedBoost()
	{
		super();
	}
	
	@Override
	public void applyRepeatedEffect(PixelmonWrapper pw)
	{
		EntityPixelmon pokemon = pw.pokemon;
		// The modifier is read before and after IncreaseSpeed, and the message is sent only if it
		// actually changed.
		double mod = pokemon.battleStats.getSpeedModifier();
		pokemon.battleStats.IncreaseSpeed(1);
		if(mod!=pokemon.battleStats.getSpeedModifier())
			pw.bc.sendToAll("pixelmon.abilities.speedboost", pokemon.getNickname());
	}
	
}
