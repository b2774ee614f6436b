/*
 * Chooses the move's type from the global weather and doubles movePower whenever one of the four
 * checked weathers applies. Any other weather, or none, leaves the type as Normal.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class WeatherBall extends SpecialAttackBase {
	
	@Override
	public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
		Weather weather = user.bc.globalStatusController.getWeather();
		if (weather instanceof Sunny) {
			user.attack.baseAttack.attackType = EnumType.Fire;
		} else if (weather instanceof Rainy) {
			user.attack.baseAttack.attackType = EnumType.Water;
		} else if (weather instanceof Sandstorm) {
			user.attack.baseAttack.attackType = EnumType.Rock;
		} else if (weather instanceof Hail) {
			user.attack.baseAttack.attackType = EnumType.Ice;
		} else {
			// Setting Normal here clears a type left over from an earlier use in different
			// weather.
			user.attack.baseAttack.attackType = EnumType.Normal;
		}
		// The doubling depends on the chosen type, so unmatched weather leaves the power
		// unchanged.
		if (user.attack.baseAttack.attackType != EnumType.Normal)
			user.attack.movePower *= 2;

		return AttackResult.proceed;
	}

	
}
