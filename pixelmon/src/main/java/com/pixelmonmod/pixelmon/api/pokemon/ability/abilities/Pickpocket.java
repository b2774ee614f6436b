package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/*
 * Pickpocket - Makes the Pokemon steal an item if someone makes contact
 */
public class Pickpocket extends AbstractAbility 
{
	// The attacker comes first; as the 1.12 hook named them, user is the holder and target the attacker.
	@Override
	public void tookDamageTargetAfterMoveLate(PixelmonWrapper target, PixelmonWrapper user) 
	{
		// Steals only when the holder's item is empty and the attacker's is set and may be taken
		// (not mail), after a contact move and the attacker's own item thefts of that move.
		if(user != target && user.isAlive() && !user.hasHeldItem() && target.attack != null && target.attack.getMoveResultForPixelmonWrapper(user).getMadeContact() && target.isItemRemovable(user) && user.isItemGivable(target.getHeldItemAsItemHeld()))
		{
			sendActivatedMessage(user);
			user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), target.getHeldItemAsItemHeld().getLocalizedName());
			// Hands the item over before clearing the target's slot, then registers both so held
			// items can be returned.
			user.setNewHeldItem(target.getHeldItemAsItemHeld());
			target.setNewHeldItem(HeldItem.noItem());
			user.bc.enableReturnHeldItems(user, target);
		}
	}
}
