/*
 * Spreads a random poison or paralysis over the target and its allies next to it, drawing a fresh
 * choice for each one.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.List;

public class StunShock extends SpecialAttackBase
{

	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
	{
		
		List<PixelmonWrapper> targets = target.getAdjacentPokemonAndSelf();
		for (PixelmonWrapper pw : targets) {
			// Only those the target counts as allies, out of its adjacent Pokémon plus itself, are
			// affected.
			if (target.isAlly(pw)) {
				// Any result other than Poison or Paralysis leaves that Pokémon untouched.
				switch(user.bc.randomness().chooseStunShockStatus(user, target)) {
					case Poison:
						Poison.poison(user, pw, user.attack, true);
						break;
					case Paralysis:
						Paralysis.paralyze(user, pw, user.attack, true);
						break;
					default:
						break;
				}
			}
		}

	}
}
