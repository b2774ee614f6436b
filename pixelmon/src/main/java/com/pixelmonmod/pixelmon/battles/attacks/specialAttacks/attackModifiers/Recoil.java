package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Recoil extends AttackModifierBase 
{
	public Recoil(Value... values)
	{
		value = values[0].value;
	}

	/**
	 * The recoil for the given damage dealt (the AI weighs it).
	 */
	public float getRecoil(float damage) {
		return damage * value / 100F;
	}

	/**
	 * The recoil falls on the user, also when the hit went to the target's substitute.
	 */
	@Override
	public boolean isUser() {
		return true;
	}

	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
	{
		Attack a = user.attack;
		// The damage the hit dealt: at most the target's health (or its substitute's).
		int power = a.getMoveResultForPixelmonWrapper(target).getDamage();
		// Moves with attackCategory 2 produce no recoil.
		if (a.getAttackCategory() == AttackCategory.STATUS)
			power = 0;
				
		// Rock Head keeps it off.
		if (power <= 0 || !user.isAlive() || "RockHead".equals(user.getBattleAbility().getName()))
			return;
		double factor;
		factor = value/100d;	
		// value is a percentage of the capped power, e.g. power 80 with value 25 gives 20,
		// truncated by the cast.
		double dmg=(power * factor);
		AttackEvent.Recoil event = user.bc.publishEvent(new AttackEvent.Recoil(user.bc, a, user, target, dmg));
		if (event.getRecoil() > 0 && user.dealDamageAndExecuteEffectsFromDamage(user, Math.max(1, (int) event.getRecoil()), DamageTypeEnum.SELF) > 0)
			user.bc.sendToAll("pixelmon.battletext.recoil", user.getNickname());
	}
}
