package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

/*
 * Rattled - Increases the pokemon's speed by 1 stage when hit by a Bug, Dark or Ghost type attack
 */
public class Rattled extends AbstractAbility
{
    /**
     * Raises the Speed (hit by one of the three types, or intimidated).
     */
    public void activate(PixelmonWrapper pw) {
        pw.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pw, false);
    }

	@Override
	public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) 
	{
		// Needs getHealth() above 0. Only Bug, Dark or Ghost attacks trigger it.
		if (target.getHealth() > 0 && (a.getType().is(Type.BUG) || a.getType().is(Type.DARK) || a.getType().is(Type.GHOST)))
		{
			target.bc.sendToAll("pixelmon.abilities.activated", target.getNickname(), getTranslatedName());
			// One stage per qualifying hit. The message is sent before the stat changes.
			target.getBattleStats().modifyStat(1, BattleStatsType.SPEED);
		}
	}
}
