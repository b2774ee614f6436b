package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class RoughSkin extends AbstractAbility {

	public RoughSkin()
	{
		super();
	}
	
	@Override
	public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper pokemon)
	{
		// Acts only when thisAttack is false.
		if(!user.isAlive())
			return;
		
		// Damages the contact user by an eighth of its own getMaxHealth(), with no chance roll.
		user.dealDamageAndExecuteEffectsFromDamage(pokemon, user.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
		user.bc.sendToAll("pixelmon.abilities.roughskin", pokemon.getNickname(), user.getNickname());
	}
	
}
