/*
 * Implements Role Play, which copies the target's ability onto the user as a temporary ability
 * after checking that both abilities allow the swap. A blocked or pointless copy sends a failure
 * message and returns failed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Imposter;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.WonderGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Multitype;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.StanceChange;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;

/**
 * Changes the user's ability to the target's.
 */
public class RolePlay extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) 
	{
		Ability targetAbility = target.getBattleAbility(false);
		Ability userAbility = user.getBattleAbility(false);
		
		// Fails for a fixed set of target abilities (Illusion, Imposter, Multitype, Stance Change,
		// Wonder Guard, Zen Mode). It also fails when the target's ability refuses to be copied,
		// when the user's ability refuses to be replaced, or when the two are equal, since copying
		// would change nothing.
		if(targetAbility instanceof Illusion || 
				targetAbility instanceof Imposter ||
				targetAbility instanceof Multitype ||
				targetAbility instanceof StanceChange ||
				targetAbility instanceof WonderGuard ||
				targetAbility.isAbility(AbilityRegistry.ZEN_MODE) ||
				!targetAbility.canBeRoleplayed() || !userAbility.canBeReplaced() ||
				targetAbility.equals(userAbility))
		{
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		
		// Reuses the entrainment message key, passing the user's name, its old ability and the
		// copied ability.
		user.bc.sendToAll("pixelmon.effect.entrainment", user.getNickname(), userAbility.getTranslatedName(), targetAbility.getTranslatedName());
		// Only the user is changed; the target keeps its ability.
		user.setTempAbility(targetAbility);
		return AttackResult.succeeded;
	}

}
