/*
 * Team-wide hazard that, on switch-in, deals an eighth of the func_110138_aP value scaled by
 * Rock's effectiveness against the Pokémon's types, then announces the hit to everyone.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class StealthRock extends StatusBase 
{
	public StealthRock()
	{
		super(StatusType.StealthRock);
	}
	
	@Override
	public boolean isTeamStatus()
	{
		return true;
	}
	
	/**
	 * An effectiveness of 2 gives a modifier of 0.25, so a value of 100 yields 25 damage; the int
	 * cast drops any fraction.
	 */
	@Override
	public void applyEffectOnSwitch(PixelmonWrapper pw) 
	{
		// Determine effectiveness
		double effectiveness = EnumType.getTotalEffectiveness(((EntityPixelmon)pw.pokemon).type, EnumType.Rock);
		// Multiply by 1/8 to yield actual damage factor
		double modifier = effectiveness * 0.125;
		// Get damage received
		int damage = (int)((double)pw.pokemon.func_110138_aP() * modifier);
		// Do the damage
		pw.pokemon.doBattleDamage(pw, damage);
		pw.getParticipant().bc.sendToAll("pixelmon.status.hurtbystealthrock", pw.pokemon.getNickname());
	}
}
