/*
 * Redirects the attack to one random adjacent opponent in battles with more than one Pokémon per
 * side, then makes the user damage itself after the hit.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Struggle extends SpecialAttackBase
{
    @Override
	public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user)
	{
		// When the battle type fields more than one Pokémon, the given target list is discarded
		// and replaced with exactly one randomly picked adjacent opponent; singles keep their
		// original targets.
		if (user.bc.getBattleType().getNumPokemon() > 1)
		{
			targets.clear();
			targets.add(user.bc.randomness().getRandomTarget(user, user.getAdjacentOpponents().toArray(new PixelmonWrapper[0])));
		}
	}

	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
	{
		user.bc.sendToAll("recoil.damage", user.getNickname());
		// The user is both dealer and receiver, so the recoil runs through the normal damage
		// pipeline with its effects, sized by getPercentMaxHealth(25) and tagged as STRUGGLE
		// damage.
		user.dealDamageAndExecuteEffectsFromDamage(user, user.getPercentMaxHealth(25), DamageTypeEnum.STRUGGLE);
	}
}
