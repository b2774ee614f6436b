/*
 * At the Start stage, marks the move to fail unless the user is first in the priority list and its
 * first target has a chosen move whose category is not 2.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SuckerPunch extends SpecialAttackBase {

	public SuckerPunch() {
		super(ApplyStage.Start, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		return false;
	}

	@Override
	public void ApplyEarlyEffect(PixelmonWrapper user, PixelmonWrapper[] priorityList) {
		// If the user is not in the list, index stays -1, which is not 0, so the move fails.
		int index = -1;
		for (int i = 0; i < priorityList.length; i++) {
			if (priorityList[i] == user) {
				index = i;
				break;
			}
		}
		if (index != 0) {
			user.attack.willFail = true;
		} else {
			// Only the first target is checked.
			if (user.targets.get(0).attack == null || user.targets.get(0).attack.baseAttack.attackCategory == 2) {
				user.attack.willFail = true;
			}
		}
	}
}
