/*
 * When the holder switches in, picks one opposing Pokémon at random and, if that opponent holds an
 * item, broadcasts the holder's nickname, the opponent's nickname and the item's func_82833_r
 * value.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public class Frisk extends AbilityBase {
	@Override
	public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) {
		ArrayList<PixelmonWrapper> opponents = bc.getOpponentPokemon(newPokemon.getParticipant());
		// The range runs from 0 to opponents.size() - 1, the first and last positions of the
		// opponent list.
		int index = RandomHelper.getRandomNumberBetween(0, opponents.size() - 1);
		PixelmonWrapper opponent = opponents.get(index);
		ItemStack heldItem = opponent.pokemon.func_184614_ca();
		// A null stack means nothing is announced for this switch-in.
		if (heldItem != null)
		{
			newPokemon.bc.sendToAll("pixelmon.abilities.frisk", newPokemon.pokemon.getNickname(), opponent.pokemon.getNickname(), heldItem.func_82833_r());
		}
	}
}
