package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.util.DamageSource;

public class RoughSkin extends AbilityBase {

	public RoughSkin()
	{
		super();
	}
	
	@Override
	public void applyEffectOnContact(EntityPixelmon pokemon, EntityPixelmon user, boolean thisAttack)
	{
		// Acts only when thisAttack is false.
		if(thisAttack)
			return;
		
		// Damages the contact user by an eighth of its own func_110138_aP(), with no chance roll.
		user.func_70097_a(DamageSource.func_76358_a(pokemon), user.func_110138_aP()/8.0f);
		ChatHandler.sendBattleMessage(pokemon.func_70902_q(), user.func_70902_q(), "pixelmon.abilities.roughskin", pokemon.getNickname(), user.getNickname());
	}
	
}
