/*
 * Absorbs incoming Grass attacks aimed at the holder: the attack is blocked, the holder gains one
 * Attack stage and the absorb is announced. Solar Beam is let through instead when its multi-turn
 * effect reports a turn count of zero for the attacker.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class SapSipper extends AbstractAbility {
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a)
    {
        if(a.getType().is(Type.GRASS)) {
			if (a.isAttack(AttackRegistry.SOLAR_BEAM)) {
                // Every effect is scanned because the multi-turn effect may sit at any index; the
                // first one with count zero returns true at once.
                for (int i = 0; i < a.getEffects().size(); i++) {
                	if (a.getEffects().get(i) instanceof MultiTurnSpecialAttackBase) {
                		if(((MultiTurnSpecialAttackBase) a.getEffects().get(i)).getTurnCount(user) == 0) {
                			return true;
						}
					}
                }
			}
			pokemon.bc.sendToAll("pixelmon.abilities.sapsipper", pokemon.getNickname());
			pokemon.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
			// Returning false blocks the attack against the holder after the boost is applied.
			return false;
		}
    	return true;
    }
}
