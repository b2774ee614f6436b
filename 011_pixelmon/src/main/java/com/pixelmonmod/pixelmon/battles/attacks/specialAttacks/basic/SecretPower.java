package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

/**
 * 	A move with a 30% chance of a secondary effect depending on the current terrain type:
 * 
Water - Lowers attack.
Ground - Lowers accuracy.
Grass - Sleep.
Ice - Freeze.
Rock - Flinching.
Anything else - Paralysis.

No effect is applied if the target Pokemon has 0 HP remaining.
 */

public class SecretPower extends SpecialAttackBase
{
	@Override
	protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target)
	{
		// Skips all secondary effects when the target's health value is 0 or below.
		if (target.pokemon.func_110143_aJ() <= 0f)
			return;
		
		// With a roll from 1 to 100, only 30 or below triggers an effect, which gives the 30%
		// chance.
		if (RandomHelper.getRandomNumberBetween(1, 100) <= 30) 
		{
			EnumType terrainType = getTerrain(user);
			
			switch (terrainType)
			{
			case Water:
				// Stat effects lower the target by one stage.
				target.pokemon.battleStats.modifyStat(-1, StatsType.Attack);
				break;
			case Ground:
				target.pokemon.battleStats.modifyStat(-1, StatsType.Accuracy);
				break;
			
			case Grass:
				Sleep.sleep(user.pokemon, target.pokemon, user.attack, true);
				break;
			case Ice:
				Freeze.freeze(user, target);
				break;
			case Rock:
				Flinch.flinch(user, target);
				break;
			// Any terrain not listed above paralyzes.
			default:
				Paralysis.paralyze(user.pokemon, target.pokemon, user.attack, true);
				break;
			}
		}
	}
		
}
