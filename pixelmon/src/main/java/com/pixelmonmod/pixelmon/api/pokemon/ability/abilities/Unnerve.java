package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * 
 * Unnerve: this Pokemon unnerves the opposing Pokemon; once it leaves the field, their berries can take effect again.
 *
 */
public class Unnerve extends AbstractAbility {

	@Override
	public void applySwitchInEffect(final PixelmonWrapper newPokemon) {
		newPokemon.bc.sendToAll("pixelmon.abilities.unnerve", newPokemon.getNickname());
	}

	@Override
	public void applySwitchOutEffect(final PixelmonWrapper old) {
		// Cleared before the loop, so this Pokemon already counts as off the field when opponents'
		// berries run again.
		old.onBattlefield = false;
		
		for (PixelmonWrapper pw : old.getOpponentPokemon()) {
			// Berries get their switch-in effect again now that they may act.
			if (pw.getUsableHeldItem().isBerry()) {
				pw.getUsableHeldItem().applySwitchInEffect(pw);
			}
		}
	}
}
