/*
 * Runs up to three hits inside one effect call. Each hit's damage is added into the user's move
 * result, and base power rises by 10 after each hit. Hitting stops early when either side's health
 * reaches zero or a hit fails or misses. Afterwards it runs doMove, reports the number of landed
 * hits, restores power and accuracy, and runs the all-hits post-processing.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SkillLink;

public class TripleKick extends SpecialAttackBase {
	/**
	 * This is nonzero only while the loop runs, because it is set back to 0 before the method
	 * returns.
	 */
	private int count = 0;
	
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		// A call that arrives while the loop is still running returns at once instead of starting
		// a second loop.
		if (count != 0) return AttackResult.proceed;
		
		boolean missed = false;
		
		while (count < 3 && user.pokemon.func_110143_aJ() > 0 &&
				target.pokemon.func_110143_aJ() > 0 && !missed) {
			count++;
			
			MoveResults[] results = user.useAttackOnly();
			
			for (MoveResults result: results) {
				if (result.result == AttackResult.failed || result.result == AttackResult.missed) {
					// A failed or missed hit is taken back off the count, so the chat message
					// reports only landed hits.
					count--;
					missed = true;
				}
				
				user.attack.moveResult.damage += result.damage;
				user.attack.moveResult.fullDamage += result.fullDamage;
				user.attack.moveResult.accuracy = result.accuracy;
			}			
			// Starting from the 10 restored below, the hits use 10, 20 and 30.
			user.attack.baseAttack.basePower += 10;		//Triple kick increases in power by 10 for each hit
			if (user.pokemon.getBattleAbility() instanceof SkillLink) //Skill link wont miss with triple kick
				user.attack.baseAttack.accuracy = -1;
		}
		
		user.attack.doMove(user, target);
		if (count > 0) {
	    	user.attack.sendEffectiveChat(user, target);
			user.bc.sendToAll("multiplehit.times", user.pokemon.getNickname(), count);
		}
		
		count = 0;
		user.attack.baseAttack.basePower = 10;
		user.attack.savedPower = 10;
		user.attack.baseAttack.accuracy = 90;
		Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResult.damage, DamageTypeEnum.ATTACK);
		return AttackResult.hit;
	}
	
	
}
