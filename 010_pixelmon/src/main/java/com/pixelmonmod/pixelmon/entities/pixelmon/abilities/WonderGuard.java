package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class WonderGuard extends AbilityBase {

	public WonderGuard()
	{
		super();
	}
	
	@Override
	public boolean allowsIncomingAttack(EntityPixelmon user, EntityPixelmon opponent, Attack attack)
	{
		float total = EnumType.getTotalEffectiveness(user.type,attack.baseAttack.attackType);
		// Only totals of exactly 2 or 4 pass; everything else, neutral or resisted, is refused
		// with a message.
		if(total==4.0f||total==2.0f)
			return true;
		ChatHandler.sendBattleMessage(user.func_70902_q(), opponent.func_70902_q(), "pixelmon.abilities.wonderguard", opponent.getNickname());
		
		return false;
	}
}
