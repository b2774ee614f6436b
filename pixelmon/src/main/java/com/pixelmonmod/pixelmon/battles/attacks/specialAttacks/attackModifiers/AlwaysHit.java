/*
 * Decides whether a move skips its accuracy check. With an empty string value it never misses;
 * otherwise the outcome depends on the current weather and on which move is being used.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class AlwaysHit extends AttackModifierBase {

	public AlwaysHit(Value... values) {
		// A null first value keeps the inherited empty default, so the move always hits.
		if (values[0] != null)
			this.stringValue = values[0].stringValue;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        Weather weather = (user.bc.globalStatusController().getWeather(user));
        if (stringValue.equals("")) {
        	return true;
        }
        if (weather instanceof Hail || weather instanceof Snow) {
			if (user.attack.isAttack(AttackRegistry.BLIZZARD)) {
				return true;
			}
		} else if (weather instanceof Rainy) {
			if (user.attack.isAttack(AttackRegistry.THUNDER, AttackRegistry.HURRICANE)) {
				return true;
			}
		} else if (weather instanceof Sunny && user.attack.isAttack(AttackRegistry.THUNDER, AttackRegistry.HURRICANE)) {
			// In sun, Thunder and Hurricane can still miss: accuracy is set to 50 for this use and
			// the method returns false.
			user.attack.moveAccuracy = 50;
		}
        return false;
    }

}
