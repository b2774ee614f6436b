/*
 * When a status is added and that status is Sleep, asks the Sleep instance to halve its turns for
 * the user; any other status is left untouched.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class EarlyBird extends AbstractAbility {
	@Override
	public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status){
		if (status instanceof Sleep){
			Sleep sleepStatus = (Sleep) status;
			sleepStatus.halveTurns(user);
		}
	}
}
