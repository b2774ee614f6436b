package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMail;

/*
 * Pickpocket - Makes the Pokemon steal an item if someone makes contact
 */
public class Pickpocket extends AbilityBase 
{
	@Override
	public void applyEffectOnContactUser(EntityPixelmon user, EntityPixelmon target) 
	{
		// Steals only when the holder's func_184614_ca() is empty and the target's is set and not
		// mail. Neither side may have a Substitute.
		if(user.func_184614_ca() == null && target.func_184614_ca() != null && !(target.func_184614_ca().func_77973_b() instanceof ItemMail)  && !user.hasStatus(StatusType.Substitute) && !target.hasStatus(StatusType.Substitute))
		{
			user.battleController.sendToAll("pixelmon.abilities.pickpocket", user.getNickname(), target.getNickname(), target.func_184614_ca().func_82833_r());
			// Hands the item over before clearing the target's slot, then registers both so held
			// items can be returned.
			user.getPixelmonWrapper().setNewHeldItem(target.func_184614_ca());
			target.setHeldItem(null);
			target.update(EnumUpdateType.HeldItem);
			user.battleController.enableReturnHeldItems(user, target);
		}
	}
}
