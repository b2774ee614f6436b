/*
 * Blocks attack-stat drops on the holder that come from another source, returning false for them
 * and true for every other stat change.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class HyperCutter extends AbstractAbility {

	@Override
	public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
		if (effect.getStatsType() == BattleStatsType.ATTACK && !effect.getUser() && effect.amount < 0) {
            // The message is sent only when the user's current attack deals no damage; a drop from
            // a damaging attack is blocked without a message.
            if (!Attack.dealsDamage(user.attack)) {
                user.bc.sendToAll("pixelmon.abilities.hypercut", pokemon.getNickname());
            }
            return false;
		}
		return true;
	}
}
