/*
 * Trades half the user's maximum health for the highest attack stage.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BellyDrum extends SpecialAttackBase 
{
	public BellyDrum() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) 
	{
		// costs the drummer half of its max HP
		if (user.getHealth() > (user.getMaxHealth() / (float) 2)) 
		{
			// Health must be strictly above half: with max 101, half is 50.5, so 51 passes and the
			// integer damage is 50.
			user.doBattleDamage(user, user.getMaxHealth() / 2, DamageTypeEnum.SELF);
			// The health paid can set off the user's berry (Sitrus Berry).
			user.getUsableHeldItem().tookDamage(user, user, user.getMaxHealth() / 2, DamageTypeEnum.SELF);
			// raises the drummer's attack to full.
			while (user.getBattleStats().getStage(BattleStatsType.ATTACK) < BattleStats.MAX_STAGE) 
			{
				// Raises attack one stage per pass until it reaches MAX_STAGE; if it is already
				// there the loop is skipped and the move still succeeds.
				user.getBattleStats().setStage(BattleStatsType.ATTACK, user.getBattleStats().getStage(BattleStatsType.ATTACK) + 1);
			}
		} 
		else 
		{
			// At or below half health nothing is paid and the move fails.
			user.bc.sendToAll("pixelmon.battletext.butmovefailed");
			return AttackResult.failed;
		}

		return AttackResult.succeeded;
	}
}
