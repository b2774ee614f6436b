/*
 * Team-wide hazard that damages each Pokémon switching in, unless it has Magnet Rise or is Flying
 * type, with the damage growing as layers are added.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Spikes extends StatusBase
{
	public int numLayers = 1;
	
	public Spikes()
	{
		super(StatusType.Spikes);
	}

	@Override
	public void applyEffectOnSwitch(PixelmonWrapper pw)
	{
		if(pw.pokemon.hasStatus(StatusType.MagnetRise) || ((EntityPixelmon)pw.pokemon).type.contains(EnumType.Flying))
		{
		}
		else
		{
			// The divisor drops by two per layer: one layer divides by 8, two by 6, three by 4.
			pw.pokemon.doBattleDamage(pw, pw.pokemon.func_110138_aP() / (8 - (numLayers - 1) * 2));
			pw.getParticipant().bc.sendToAll("pixelmon.status.hurtbyspikes", pw.pokemon.getNickname());
		}
	}
	
	@Override
	public boolean isTeamStatus()
	{
		return true;
	}
}
