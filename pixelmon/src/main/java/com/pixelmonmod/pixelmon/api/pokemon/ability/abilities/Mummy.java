package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Mummy extends AbstractAbility
{
	@Override
	public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target)
	{
		Ability userAbility = user.getBattleAbility();
        // Attackers that already have Mummy, or an ability that cannot be replaced (Multitype, Stance Change), keep their ability.
        if (!(userAbility instanceof Mummy) && userAbility.canBeReplaced() && user.isAlive() && !user.hasActiveAbilityShield())
        {
        	PixelmonWrapper userWrapper = user;
			userWrapper.bc.sendToAll("pixelmon.abilities.mummy",
					user.getNickname()
			);
			// The attacker gets this same Mummy instance as a temporary ability.
			giveAbility(userWrapper, target, this);
        }
	}

    /**
     * The user takes on the ability; during a spread move with targets still to hit, once the move is done.
     */
    protected static void giveAbility(PixelmonWrapper user, PixelmonWrapper target, Mummy ability) {
        List<PixelmonWrapper> targets = user.targets;
        boolean more = false;
        for (int i = targets.indexOf(target) + 1; i > 0 && i < targets.size(); i++) {
            more |= targets.get(i) != user && targets.get(i).isAlive();
        }
        if (more) {
            user.pendingAbility = ability;
        } else {
            user.setTempAbility(ability);
        }
    }
}
