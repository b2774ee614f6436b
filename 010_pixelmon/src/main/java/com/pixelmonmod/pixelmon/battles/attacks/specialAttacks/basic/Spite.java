/*
 * Takes up to 4 PP from the move the target used last, found in its moveset by unlocalized name,
 * or reports failure if it has used none.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Spite extends SpecialAttackBase {

	public Spite() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception {
		if (target.pokemon.getLastMoveUsed() != null) {
			for (Attack e : target.pokemon.getMoveset()) {
				// Only the first moveset entry with a matching unlocalized name is changed,
				// because of the break.
				if (e.baseAttack.getUnLocalizedName().equals(target.pokemon.getLastMoveUsed().baseAttack.getUnLocalizedName())) {
					e.pp -= 4;
					// PP is clamped at zero, so 3 PP minus 4 becomes 0.
					if (e.pp < 0)
						e.pp = 0;
					user.bc.sendToAll("pixelmon.effect.ppdrop", target.pokemon.getNickname(), target.pokemon.getLastMoveUsed().baseAttack.getLocalizedName());
					break;
				}
			}
		} else
			user.bc.sendToAll("pixelmon.battletext.movefailed");

		return true;
	}
}
