/*
 * Lets a move skip its accuracy check only while the current global weather's name matches
 * stringValue, ignoring case; ApplyEffect does nothing and returns false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class AlwaysHit extends AttackModifierBase 
{
	public AlwaysHit(Value... values) 
	{
		super(ApplyStage.During, false);
		if(values[0] != null) 
		{
			this.stringValue = values[0].stringValue;
		}
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) 
	{
		return false;
	}
	
	@Override
	public boolean cantMiss(PixelmonWrapper user) 
	{
		BattleControllerBase bc = user.bc;
		// With no weather match the move can miss as usual; if the constructor's first value was
		// null, stringValue keeps the base class default.
		if(!stringValue.equalsIgnoreCase(bc.globalStatusController.getWeather().getName()))
			return false;
		
		// This branch sets Thunder's accuracy to 50 under Sunny weather, and cantMiss still
		// returns true afterwards.
		if(user.attack.baseAttack.getUnLocalizedName().equals("Thunder") && bc.globalStatusController.getWeather() instanceof Sunny) 
		{
			user.attack.moveAccuracy = 50;
		}
		
		return true;
	}
}
