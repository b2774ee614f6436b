package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

import java.util.ArrayList;

/**
 * Only type effectiveness is changed; all other status behaviour is inherited from StatusBase.
 */
public class SmackedDown extends StatusBase
{
	public SmackedDown() {
		super(StatusType.SmackedDown);
	}

	/**
	 * Changes how ground moves will interact with the status's target.
	 */
	@Override
	public ArrayList<EnumType> getEffectiveTypes(EntityPixelmon user, EntityPixelmon target) {
		// With no wrapper or no current attack, the target's types are returned unchanged.
		PixelmonWrapper userPW = user.getPixelmonWrapper();
		
		// Ground moves ignore the target's Flying type
		if (userPW != null && userPW.attack != null &&
			userPW.attack.baseAttack.attackType == EnumType.Ground) {
				return EnumType.ignoreType(target.type, EnumType.Flying);
		}
		return target.type;
	}
}
