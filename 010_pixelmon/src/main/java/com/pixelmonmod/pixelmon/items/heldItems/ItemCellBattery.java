/*
 * Single-use item handled after an attack lands. When an Electric move damages the holder, its
 * attack rises one stage, the item is removed and a battle message is sent.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity7HasAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity8HoldsItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import net.minecraft.entity.player.EntityPlayer;

public class ItemCellBattery extends ItemHeld {

	public ItemCellBattery() {
		super(EnumHeldItems.cellbattery, "cellbattery", "Cell Battery");
	}

	@Override
	public boolean postProcessAttack(EntityPixelmon attacker, Entity7HasAI holder, Attack attack, float damage) {
		// Type and positive damage are both required; a zero-damage Electric move keeps the
		// battery.
		if (attack.baseAttack.attackType == EnumType.Electric) {
			if (damage > 0) {
				holder.battleStats.IncreaseAttack(1);
				((Entity8HoldsItems) holder).setHeldItem(null);
				holder.update(EnumUpdateType.HeldItem);
				// A non-null func_70902_q() picks the owner message and is cast to EntityPlayer;
				// otherwise the wild message is used.
				if (holder.func_70902_q() != null) {
					ChatHandler.sendBattleMessage(attacker.func_70902_q(),
							holder.func_70902_q(), "pixelmon.helditem.cellowner",
							((EntityPlayer) holder.func_70902_q()).getDisplayName(), holder.getNickname());
				} else {
					ChatHandler.sendBattleMessage(attacker.func_70902_q(),
							holder.func_70902_q(), "pixelmon.helditem.cellwild",
							holder.getLocalizedName());
				}

			}
		}
		// Returns false in every case.
		return false;
	}
}
