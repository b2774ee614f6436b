/*
 * Sets the move's power before it hits, based on the user's held item.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class Acrobatics extends SpecialAttackBase 
{
	public Acrobatics() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception 
	{
		// Holding any item other than flyingGem halves power to 55; holding nothing or flyingGem
		// gives 110.
		if (user.pokemon.func_70694_bm() != null && (ItemHeld) user.pokemon.func_70694_bm().func_77973_b() != PixelmonItemsHeld.flyingGem) 
		{
			user.attack.movePower = 55;
		} 
		else 
		{
			user.attack.movePower = 110;
		}
		// Returns false in both cases.
		return false;
	}
}
