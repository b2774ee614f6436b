/*
 * Makes the holder immune to incoming Ground-type attacks by returning false from
 * allowsIncomingAttack, with a battle message. A holder with the SmackedDown status loses this
 * immunity.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Levitate extends AbilityBase {

	public Levitate() {
		super();
	}
	
	@Override
	public boolean allowsIncomingAttack(EntityPixelmon user, EntityPixelmon opponent, Attack attack)
	{
		// SmackedDown overrides the immunity completely, so the Ground check below is skipped and
		// every attack proceeds.
		if(user.hasStatus(StatusType.SmackedDown))
			return true;
		
		// Sand-Attack is matched by its unlocalized name and exempted, so that Ground move still
		// lands.
		if(attack.baseAttack.attackType==EnumType.Ground&&!attack.baseAttack.getUnLocalizedName().equals("Sand-Attack"))
		{
			ChatHandler.sendBattleMessage(user.func_70902_q(), opponent.func_70902_q(), "pixelmon.abilities.levitate", opponent.getNickname(), attack.baseAttack.getLocalizedName(), user.getNickname(), opponent.getNickname());
			return false;
		}
		
		return true;
	}

}
