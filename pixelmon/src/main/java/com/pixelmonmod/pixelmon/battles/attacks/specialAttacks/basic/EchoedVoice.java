/*
 * Makes the move's power grow across turns through a battle-wide status that stores the current
 * power and the turn it last grew.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.EchoedVoiceStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class EchoedVoice extends SpecialAttackBase{
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		EchoedVoiceStatus echoedVoice = (EchoedVoiceStatus) user.bc.globalStatusController().getGlobalStatus(StatusType.EchoedVoice);
		// The first use only creates the status, so the move keeps its listed power.
		if(echoedVoice == null) {
			user.addGlobalStatus(new EchoedVoiceStatus(user.bc.battleTurn()));
		} else {
			user.attack.setOverridePower(echoedVoice.power);
			// Simulated turns read the power but never change it, and growth happens at most once
			// per turn, e.g. a stored 80 is used and then becomes 120.
			if(!user.bc.simulateMode()) {
				if (echoedVoice.power < 200 && echoedVoice.turnInc != user.bc.battleTurn()) echoedVoice.power += 40;
				
				echoedVoice.turnInc = user.bc.battleTurn();
			}
		}
		
		return AttackResult.proceed;
	}
}
