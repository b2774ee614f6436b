package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class SapSipper extends AbilityBase {
    @Override
    public boolean allowsIncomingAttack(EntityPixelmon pokemon, EntityPixelmon user, Attack a)
    {
        // Any Grass move is blocked and raises the holder's Attack by 1; moves of every other type
        // pass through.
        if(a.baseAttack.attackType == EnumType.Grass) {
			// SolarBeam is let through on its charging turn, so the block and boost happen on the
			// turn it strikes.
			if (a.baseAttack.getUnLocalizedName().equals("SolarBeam")) {
                for (int i = 0; i < a.baseAttack.effects.size(); i++) {
                	if (a.baseAttack.effects.get(i) instanceof MultiTurnSpecialAttackBase) {
                		if(((MultiTurnSpecialAttackBase) a.baseAttack.effects.get(i)).isCharging(user, pokemon)) {
                			return true;
						}
					}
                }
			}
			pokemon.battleController.sendToAll("pixelmon.abilities.sapsipper", pokemon.getNickname());
			pokemon.battleStats.modifyStat(1, StatsType.Attack);
			return false;
		}
    	return true;
    }
}
