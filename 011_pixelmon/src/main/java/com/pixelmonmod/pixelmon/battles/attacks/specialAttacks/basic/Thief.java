/*
 * Thief moves the target's held item to the user during the attack. It also adds weight to this
 * move in the AI's choice scoring when stealing would pay off.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.StickyHold;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;

public class Thief extends SpecialAttackBase {

    @Override
    public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		ItemStack targetItem = target.pokemon.func_184614_ca();
		// Steals only when the user holds nothing, the target holds something, and the target's
		// ability, as seen against the user, is not StickyHold.
		if (user.pokemon.func_184614_ca() == null && (targetItem != null) && !(target.pokemon.getBattleAbility(user.pokemon) instanceof StickyHold)) {
			user.bc.sendToAll("pixelmon.effect.thief", new Object[]{user.pokemon.getNickname(), target.pokemon.getNickname(), targetItem.func_82833_r()});
			// The item is given to the user before the target's is cleared. enableReturnHeldItems
			// then records both sides of the swap.
			user.setNewHeldItem(targetItem);
			target.setNewHeldItem(null);
			user.bc.enableReturnHeldItems(user.pokemon, target.pokemon);
		}
		// Returns proceed whether or not an item was taken.
		return AttackResult.proceed;
    }

	@Override
	public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices,
			ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices,
			ArrayList<MoveChoice> bestOpponentChoices) {
		// Choices that hit an ally get no extra weight.
		if (userChoice.hitsAlly()) {
			return;
		}
		for (PixelmonWrapper target : userChoice.targets) { // for each target
			ItemHeld targetHeld = target.pokemon.getItemHeld();
			// Unlike the real effect, the AI also skips items with hasNegativeEffect, and calls
			// getBattleAbility with no argument.
			if (pw.pokemon.func_184614_ca() == null && (targetHeld != null) && !targetHeld.hasNegativeEffect()
					&& !(target.pokemon.getBattleAbility() instanceof StickyHold)) {
				// Adds 25 for each qualifying target, so two targets holding worthwhile items give
				// 50.
				userChoice.raiseWeight(25F);
			}
		}
	}
}
