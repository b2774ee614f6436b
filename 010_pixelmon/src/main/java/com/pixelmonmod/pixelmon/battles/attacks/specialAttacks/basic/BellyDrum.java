package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BellyDrum extends SpecialAttackBase 
{
	public BellyDrum() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception 
	{
		// costs the drummer half of its max HP
		if (user.pokemon.func_110143_aJ() > (user.pokemon.func_110138_aP() / (float) 2)) 
		{
			user.pokemon.doBattleDamage(user, (user.pokemon.func_110138_aP() / (float) 2));
			// raises the drummer's attack to full.
			while (user.pokemon.battleStats.getAttackModifier() < 6) 
			{
				user.pokemon.battleStats.IncreaseAttack(1);
			}
		} 
		else 
		{
			user.bc.sendToAll("pixelmon.battletext.butmovefailed");
		}

		return true;
	}
}
