package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Heatproof extends AbilityBase {

	@Override
	public int modifyDamageTarget(int damage, EntityPixelmon user, EntityPixelmon target, Attack attack) {
		// Only Fire moves are halved, rounding down, so 75 damage becomes 37.
		if (attack.baseAttack.attackType == EnumType.Fire)
		    damage /= 2;
		return damage;
	}
}
