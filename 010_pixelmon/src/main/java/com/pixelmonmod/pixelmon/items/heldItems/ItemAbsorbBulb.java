/*
 * One-shot item that reacts after its holder is hit. A damaging Water attack raises the holder's
 * special attack by one stage, removes the bulb and announces it in battle.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity7HasAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.entity.player.EntityPlayer;

public class ItemAbsorbBulb extends ItemHeld {

	public ItemAbsorbBulb() {
		super(EnumHeldItems.absorbbulb, "absorbbulb", "AbsorbBulb");
	}

	@Override
	public boolean postProcessAttack(EntityPixelmon attacker, Entity7HasAI holder, Attack attack, float damage) {
		// Both checks must pass: a Water move that deals 0 damage leaves the bulb in place.
		if (attack.baseAttack.attackType == EnumType.Water) {
			if (damage > 0) {
				holder.battleStats.IncreaseSpecialAttack(1);
				((EntityPixelmon) holder).heldItem = null;
				holder.update(EnumUpdateType.HeldItem);
				// A non-null func_70902_q() selects the owner message, which casts that value to
				// EntityPlayer for the display name; otherwise the wild message uses the localized
				// name.
				if (holder.func_70902_q() != null) {
					ChatHandler.sendBattleMessage(attacker.func_70902_q(),
							holder.func_70902_q(), "pixelmon.helditem.absorbowner",
							((EntityPlayer) holder.func_70902_q()).getDisplayName(), holder.getNickname());
				} else {
					ChatHandler.sendBattleMessage(attacker.func_70902_q(),
							holder.func_70902_q(), "pixelmon.helditem.absorbwild",
							holder.getLocalizedName());
				}

			}
		}
		// Returns false whether or not the bulb triggered.
		return false;
	}
}
