/*
 * Damage booster with a cost. When its holder attacks for positive damage, the hit rises by 30
 * percent, the holder loses a tenth of func_110138_aP() and a battle message is sent.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity7HasAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemLifeOrb extends ItemHeld {

	/**
	 * Set to 30 on each boosted hit and capped there; reset by onMiss or by a non-damaging attack.
	 */
	private int boost = 0;

	public ItemLifeOrb() {
		super(EnumHeldItems.lifeorb, "lifeorb", "Life Orb");
	}

	@Override
	public double preProcessAttack(EntityPixelmon attacker, Entity7HasAI target, Attack attack, double damage, boolean heldByTarget) {
		// The else belongs to the inner if, so it runs only when the holder attacks with zero or
		// negative damage.
		if (!heldByTarget)
		if (damage > 0) {
			// Negative, so healEntityBy below lowers health: 200 gives -20.
			int selfDamage = (int) (attacker.func_110138_aP() * -.10f);
		
			ChatHandler.sendBattleMessage(attacker.func_70902_q(), target.func_70902_q(), "pixelmon.helditem.lifeowner", attacker.getNickname());			
			
			boost += 30;
			if (boost > 30) {
				boost = 30;
			}
			attacker.healEntityBy(selfDamage);
			// With boost at 30, 50 damage becomes 65.
			return damage + (damage / 100.0 * boost);
		} else {
			boost = 0;
		}

		return damage;
	}

	@Override
	public void onMiss(EntityPixelmon attacker, EntityPixelmon target) {
		boost = 0;
	}

}
