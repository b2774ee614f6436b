package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PartialTrap;
import com.pixelmonmod.pixelmon.battles.status.Spikes;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

public class RapidSpin extends SpecialAttackBase {
	public RapidSpin() {
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception {
		// Frees the user from partial traps and removes Spikes, Toxic Spikes and Stealth Rock
		// statuses found on the user.
		for (int i = 0; i < user.pokemon.getStatusSize(); i++) {
			if (user.pokemon.getStatus(i) instanceof PartialTrap) {
				user.bc.sendToAll("pixelmon.effect.freefrom", user.pokemon.getNickname(),
						((PartialTrap) user.pokemon.getStatus(i)).variant);
				user.pokemon.removeStatus(user.pokemon.getStatus(i));
			}
			// Reset for each status, so the clear-spikes message is sent once per hazard removed.
			boolean didClearSpikes = false;

			if (user.pokemon.getStatus(i) instanceof Spikes || user.pokemon.getStatus(i) instanceof ToxicSpikes
					|| user.pokemon.getStatus(i) instanceof StealthRock) {
				user.pokemon.removeStatus(user.pokemon.getStatus(i));
				didClearSpikes = true;
			}
			if (didClearSpikes) {
				user.bc.sendToAll("pixelmon.effect.clearspikes", user.pokemon.getNickname());
			}
		}
		return false;
	}
}
