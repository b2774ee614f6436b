package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

/*
 * Rattled - Increases the pokemon's speed by 1 stage when hit by a Bug, Dark or Ghost type attack
 */
public class Rattled extends AbilityBase
{
	@Override
	public void tookDamageTarget(int damage, EntityPixelmon user, EntityPixelmon target, Attack a) 
	{
		// Needs func_110143_aJ() above 0. Only Bug, Dark or Ghost attacks trigger it.
		if (target.func_110143_aJ() > 0 && (a.baseAttack.attackType.equals(EnumType.Bug) || a.baseAttack.attackType.equals(EnumType.Dark) || a.baseAttack.attackType.equals(EnumType.Ghost)))
		{
			target.battleController.sendToAll("pixelmon.abilities.activated", target.getNickname(), getLocalizedName());
			// One stage per qualifying hit. The message is sent before the stat changes.
			target.battleStats.modifyStat(1, StatsType.Speed);
		}
	}
}
