package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class RapidSpin extends SpecialAttackBase {

	/**
	 * The hazards cleared from the user's side also when the hit went to a substitute or knocked
	 * the target out.
	 */
	@Override
	public boolean isUser() {
		return true;
	}

	@Override
	public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
		// Removes Spikes, Toxic Spikes, Stealth Rock and Sticky Web from the user's side.
		for (StatusType hazard : new StatusType[]{StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb}) {
			// Checked for each hazard, so the clear-spikes message is sent once per hazard removed.
			boolean didClearSpikes = user.getStatus(hazard) != null;
			if (didClearSpikes) {
				user.removeTeamStatus(hazard);
				user.bc.sendToAll("pixelmon.effect.clearspikes", user.getNickname());
			}
		}
	}
}
