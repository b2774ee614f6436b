/*
 * Implements Smelling Salt, which doubles its power against a paralysed target and then cures that
 * paralysis, restoring the shared move power afterwards.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * 	If the target Pokemon is paralyzed, it will double in power and cure the target from paralysis.
 */
public class SmellingSalt extends SpecialAttackBase
{
	/**
	 * Holds the move's undoubled base power, recorded on first use; -1 means it has not been
	 * recorded yet.
	 */
	private int normalPower = -1;

	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception
	{
		if (normalPower < 0)
		{
			normalPower = user.attack.baseAttack.basePower;
		}
		// Resetting from the cached value before doubling stops repeated uses from compounding: a
		// base of 70 becomes 140, never 280.
		user.attack.baseAttack.basePower = normalPower;
		if (target.pokemon.hasStatus(StatusType.Paralysis))
		{
			user.attack.baseAttack.basePower *= 2;
		}
		
		return AttackResult.proceed;
	}

	@Override
	protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target)
	{
		// Restores the undoubled power so the doubled value does not linger on the move.
		if (normalPower >= 0)
		{
			user.attack.baseAttack.basePower = normalPower;
		}
		// While the user is in Parental Bond, the cure is skipped.
		if(user.inParentalBond)
		{
			return;
		}
		
		// Only a target with HP above zero is cured, and the message is sent only when
		// removeStatus reports a removal.
		if (target.pokemon.func_110143_aJ() > 0f && target.pokemon.removeStatus(StatusType.Paralysis))
		{
			target.bc.sendToAll("pixelmon.effect.smellingsalt", target.pokemon.getNickname());
		}
	}
	
}
