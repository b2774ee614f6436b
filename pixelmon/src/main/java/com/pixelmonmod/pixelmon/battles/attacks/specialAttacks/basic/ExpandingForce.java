/*
 * On Psychic Terrain with a grounded user, the move's power rises to 120 and it is aimed at the
 * adjacent non-allies; otherwise its power and targets stay as given.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;

import java.util.List;

public class ExpandingForce extends SpecialAttackBase{
	
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		if(canHitMultipleTargets(user.attack, user)) {
			user.attack.setOverridePower(120);
			// The announcement is only made when more than one Pokémon is targeted.
			if (user.targets.size() > 1) {
				user.bc.sendToAll("attack.expanding_force.onpsychicterrain");
			}
		}
		
		return AttackResult.proceed;
	}
	
	@Override
	public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
		if (canHitMultipleTargets(attack, user)) {
			List<PixelmonWrapper> adj = user.getAdjacentPokemon();
			// The incoming list is emptied, and then each adjacent non-ally is added to the user's
			// own target list.
			targets.clear();
			for (PixelmonWrapper pw : adj)
            	if (!user.isAlly(pw)) {
            		user.targets.add(pw);
            	}
		}
	}
	
	@Override
	public boolean canHitMultipleTargets(Attack attack, PixelmonWrapper user) {
		return user.bc.globalStatusController().getTerrain() instanceof PsychicTerrain && !user.isAirborne();
	}
}
