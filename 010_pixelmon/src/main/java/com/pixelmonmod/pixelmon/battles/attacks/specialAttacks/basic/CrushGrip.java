package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class CrushGrip extends SpecialAttackBase 
{
	public CrushGrip() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception 
	{
		float variable = 120.0f * (target.pokemon.func_110143_aJ() / target.pokemon.func_110138_aP());
		// Power scales with the target's remaining share, e.g. 30 of 40 gives 90; full gives 120.
		// The cast truncates.
		user.attack.movePower = (int) (120.0f * (target.pokemon.func_110143_aJ() / target.pokemon.func_110138_aP()));
		return false;
	}
}
