/*
 * Changes the move only for a Terastallized user: before the hit it takes the user's Tera type and
 * the category of its stronger attacking stat, with power set to 100 for the Stellar type. After
 * all targets, Stellar users lose one stage each of Attack and Special Attack.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Special properties while Terastallized
 *
 */
public class TeraBlast extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if (user.isTerastallized()) {
			// Compares modified stats and a tie goes to Special; Attack 120 against Special Attack
			// 120 gives SPECIAL, while Attack 121 gives PHYSICAL.
			user.attack.overrideAttackCategory(user.getBattleStats().getStatWithMod(BattleStatsType.SPECIAL_ATTACK) >= user.getBattleStats().getStatWithMod(BattleStatsType.ATTACK) 
					? AttackCategory.SPECIAL : AttackCategory.PHYSICAL);
			user.attack.overrideType(user.getTeraType());
			if (user.getTeraType().is(Type.STELLAR)) {
				// Stellar is the only Tera type that also overrides the power.
				user.attack.setOverridePower(100);
			}
		}
	    return AttackResult.proceed;
	}

	@Override
	public void applyEffectAfterAllTargets(PixelmonWrapper user)
	{
		// STELLAR
		if (user.isTerastallized() && user.getTeraType().is(Type.STELLAR)) {
			// Runs once per use, not per target, so a hit on several targets still costs one stage
			// of each stat.
			user.getBattleStats().decreaseStat(1, BattleStatsType.ATTACK, user, true);
			user.getBattleStats().decreaseStat(1, BattleStatsType.SPECIAL_ATTACK, user, true);
		}
	}
}
