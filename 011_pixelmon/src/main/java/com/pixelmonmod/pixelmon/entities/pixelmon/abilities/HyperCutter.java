package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class HyperCutter extends AbilityBase {

	@Override
	public boolean allowsStatChange(EntityPixelmon pokemon, EntityPixelmon user, StatsEffect effect) {
		// Blocks only Attack drops imposed by another Pokémon; self-inflicted drops and raises
		// still apply.
		if (effect.getStatsType() == StatsType.Attack && !effect.getUser() && effect.value < 0) {
            // The drop is refused either way; the message shows only for non-damaging moves.
            if (!Attack.dealsDamage(user.getPixelmonWrapper().attack)) {
                user.battleController.sendToAll("pixelmon.abilities.hypercut", pokemon.getNickname());
            }
            return false;
		}
		return true;
	}
}
