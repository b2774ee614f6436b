/*
 * Makes the user eat its held berry on the spot, then raise its Defense by two stages and lose the
 * item. Without a berry the move fails; in simulation it only checks for the berry and proceeds,
 * changing nothing.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Eats berry immediately and raises Defense by two stages.
 *
 */
public class StuffCheeks extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
	{
		HeldItem heldItem = user.getHeldItemAsItemHeld();
		// A missing item, the empty-item placeholder and any non-berry all fail the move.
		if (heldItem == null || heldItem == ItemRegistration.NO_ITEM.value() || !heldItem.isBerry()) {
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		if (!user.bc.simulateMode()) {
			
			// Both eating flags are set only for the eatBerry call and the consumed-item record,
			// then reset so they do not outlast this move.
			user.eatingBerry = true;
			user.forceEatingBerry = true;
			heldItem.eatBerry(user);
			user.setConsumedItem(heldItem);
			user.eatingBerry = false;
            user.forceEatingBerry = false;
			
			// The +2 Defense and the item removal come after the berry's own effect has run.
			user.getBattleStats().modifyStat(2, BattleStatsType.DEFENSE);
			user.removeHeldItem();
		}
		return AttackResult.proceed;
	}
}
