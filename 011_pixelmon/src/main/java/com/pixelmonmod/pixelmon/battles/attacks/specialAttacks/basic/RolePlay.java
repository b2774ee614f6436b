package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Illusion;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Imposter;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.WonderGuard;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.Multitype;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.StanceChange;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.ZenMode;

/**
 * Changes the user's ability to the target's.
 */
public class RolePlay extends SpecialAttackBase
{

	@Override
	public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception 
	{
		AbilityBase targetAbility = target.pokemon.getBattleAbility(false);
		AbilityBase userAbility = user.pokemon.getBattleAbility(false);
		
		// These abilities cannot be copied, and copying an identical ability also counts as
		// failure; either way the move ends with nothing changed.
		if(targetAbility instanceof Illusion || 
				targetAbility instanceof Imposter ||
				targetAbility instanceof Multitype ||
				targetAbility instanceof StanceChange ||
				targetAbility instanceof WonderGuard ||
				targetAbility instanceof ZenMode ||
				targetAbility.equals(userAbility))
		{
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		
		// Reuses the entrainment message with the user's name, its old ability and the copied one.
		user.bc.sendToAll("pixelmon.effect.entrainment", user.pokemon.getNickname(), userAbility.getLocalizedName(), targetAbility.getLocalizedName());
		// The copy is set on the battle wrapper as a temporary ability, not on the pokemon itself.
		user.setTempAbility(targetAbility);
		return AttackResult.succeeded;
	}

}
