/*
 * Boosts the holder's damage against targets its move hits super effectively.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemExpertBelt extends ItemHeld 
{
	public ItemExpertBelt()
	{
		super(EnumHeldItems.expertBelt, "ExpertBelt");
	}
	
	@Override
	public double preProcessAttackUser(EntityPixelmon user, EntityPixelmon target, Attack userAttack, double damage)
	{
		// A total effectiveness of 2 or more multiplies damage by 1.2, so 100 becomes 120. Weaker
		// matchups return the damage unchanged.
		if(EnumType.getTotalEffectiveness(target.type, userAttack.baseAttack.attackType) >= 2f)
			damage *= 1.2;
		return damage;
	}
}
