package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * @Effect This move deals the damage and has a chance to heal the target's Burn.
 * The Burn is always healed if this move has more than one target.
 */
public class SparklingAria extends SpecialAttackBase {

    @Override
    public void applyAfterEffectOnTarget(PixelmonWrapper user, PixelmonWrapper target) {
		if (user.isFainted()) return;
		// With more than one target the burn is always cured. With a single target it depends on
		// the chance roll. Nothing is cured if the user has fainted.
		if ((checkChance(this, user, target) || user.targets.size() > 1) && target.hasStatus(StatusType.Burn))
			target.removeStatus(StatusType.Burn);
    }
}
