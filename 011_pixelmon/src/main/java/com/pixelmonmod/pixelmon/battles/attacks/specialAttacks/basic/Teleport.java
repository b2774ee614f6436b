/*
 * Handles Teleport. It succeeds only when some battle participant is wild and
 * BattleParticipant.canSwitch(user) allows it at index 1. In a real battle it takes the user out,
 * either removing it as fainted or ending the battle without XP, and then moves it randomly.
 * Simulated battles report success with no side effects.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.AI.AITeleportAway;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;

public class Teleport extends SpecialAttackBase {
    /**
     * The Teleport attack. Works only if a wild Pokemon takes part in the battle.
     */
    @Override
    public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		boolean willSucceed = false;
		// The loop does not break, but one wild participant anywhere, on either side, is enough.
		for(BattleParticipant participant: user.bc.participants){
			if(participant instanceof WildPixelmonParticipant){
				willSucceed = true;
			}
		}
		// canSwitch returns an array, and only its second element is checked here.
		if(willSucceed && BattleParticipant.canSwitch(user)[1]) {
			// In simulate mode this block is skipped but succeeded is still returned, so simulated
			// attacks see success with no state change.
			if (!user.bc.simulateMode) {
				user.bc.sendToAll("teleport.away", new Object[]{user.pokemon.getNickname()});
				// This flag is set before isTeamDefeated is asked about the same participant.
				user.getParticipant().isDefeated = true;
				if (!user.bc.isTeamDefeated(user.getParticipant())) {
					user.pokemon.func_70106_y();
					user.pokemon.isFainted = true;
					user.bc.updateRemovedPokemon(user);
					// The packet uses func_110143_aJ cast to int, read before func_70606_j(0.0F)
					// runs on the next line.
					user.bc.sendDamagePacket(user.pokemon, (int) user.pokemon.func_110143_aJ());
					user.pokemon.func_70606_j(0.0F);
				} else {
					// Taken when isTeamDefeated reports the user's team defeated, so the battle
					// ends here instead of removing just this one.
					user.bc.endBattleWithoutXP();
				}
		        // Retries until teleportRandomly returns true, at most 64 times.
		        for (int tries = 0; tries < 64 && !AITeleportAway.teleportRandomly(user.pokemon, RandomHelper.rand); tries++) {
		        }
			}
			return AttackResult.succeeded;
		} else {
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
	}
}
