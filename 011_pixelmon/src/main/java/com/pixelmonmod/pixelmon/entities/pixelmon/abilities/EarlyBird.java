package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class EarlyBird extends AbilityBase {
	@Override
	public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent){
		if (status instanceof Sleep){
			Sleep sleepStatus = (Sleep) status;
			// Integer halving rounds down, so 3 turns become 1; both counters are halved to stay
			// in step.
			sleepStatus.effectTurns /= 2;
			sleepStatus.initialEffectTurns /= 2;
		}
	}
}
