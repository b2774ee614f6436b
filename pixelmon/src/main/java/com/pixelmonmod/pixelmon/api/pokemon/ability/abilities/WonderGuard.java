/*
 * Lets only super-effective damaging moves, Struggle and non-damaging moves reach the holder. Any
 * other attack is blocked with a battle message. The ability also reports that it cannot be
 * swapped, roleplayed or entrained.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class WonderGuard extends AbstractAbility {

	public WonderGuard()
	{
		super();
	}
	
	@Override
	public boolean allowsIncomingAttack(PixelmonWrapper user, PixelmonWrapper opponent, Attack attack)
	{
		// Effectiveness is cast to float and compared exactly, so only 2.0 and 4.0 pass. A 1.0 or
		// 0.5 hit is blocked.
		float total = (float) attack.getTypeEffectiveness(opponent, user);
		// Struggle, and any move for which Attack.dealsDamage is false, passes whatever its
		// effectiveness.
		if(total==4.0f||total==2.0f||!Attack.dealsDamage(attack)||attack.isAttack(AttackRegistry.STRUGGLE))
			return true;
		user.bc.sendToAll("pixelmon.abilities.wonderguard", opponent.getNickname());
		
		return false;
	}

	@Override
	public boolean canBeSwapped() {
		return false;
	}

	@Override
	public boolean canBeRoleplayed() {
		return false;
	}

	@Override
	public boolean canBeEntrained() {
		return false;
	}
}
