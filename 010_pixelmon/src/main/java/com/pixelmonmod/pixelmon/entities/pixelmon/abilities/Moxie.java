/*
 * Raises the holder's Attack by one stage when its outgoing hit is enough to knock the target out.
 * The damage value is returned unchanged.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.Mummy;

public class Moxie extends AbilityBase {

	public Moxie()
	{
		super();
	}
	
	@Override
	public int modifyDamage(int in, EntityPixelmon user, EntityPixelmon pokemon, Attack attack, boolean incomingAttack)
	{
		// Requires an outgoing hit with in >= pokemon.func_110143_aJ(), no Substitute on the
		// target, and not a contact move against a Mummy holder.
		if(!incomingAttack&&pokemon.func_110143_aJ()<=in&&!pokemon.hasStatus(StatusType.Substitute)&&!(attack.baseAttack.getMakesContact()&&pokemon.getAbility() instanceof Mummy))
		{
			// A false return from IncreaseAttack selects the moxiemax message instead of
			// moxieboost.
			if(user.battleStats.IncreaseAttack(1)) {
				user.battleController.sendToAll("pixelmon.abilities.moxieboost", user.getNickname());
			}
			else {
				user.battleController.sendToAll("pixelmon.abilities.moxiemax", user.getNickname());
			}
		}
		
		return in;
	}
	
}
