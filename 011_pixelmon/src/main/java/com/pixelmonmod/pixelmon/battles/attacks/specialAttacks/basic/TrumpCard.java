/*
 * Sets the move's base power from the PP left after this use, and one extra PP is counted as spent
 * when the target has Pressure.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Pressure;

public class TrumpCard extends SpecialAttackBase {
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		int afterPP = (user.attack.pp - 1);
		
		if (target.pokemon.getBattleAbility() instanceof Pressure)
			afterPP--;
		
		// With 2 PP before use, afterPP is 1 and power is 80; with Pressure it becomes 0 and power
		// is 200. Negative values also give 200.
		if (afterPP >= 4)
			user.attack.baseAttack.basePower = 40;
		else if (afterPP == 3)
			user.attack.baseAttack.basePower = 50;
		else if (afterPP == 2)
			user.attack.baseAttack.basePower = 60;
		else if (afterPP == 1)
			user.attack.baseAttack.basePower = 80;
		else 
			user.attack.baseAttack.basePower = 200;
		return AttackResult.proceed;
	}
}
