package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Roosting;

/**
 * 	Restores 50% of Max HP and add the Roosting status effect. Removes Flying type for the turn.
 */
public class Roost extends Recover 
{

	public Roost() 
	{
		// The heal is delegated to Recover with a value of 50.
		super(new Value(50));
	}
	
	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) 
	{	
		AttackResult result = super.applyEffectDuring(user, target);
		
		// Roosting is added only when the heal succeeded; a failed heal returns its result without
		// adding the status.
		if(result == AttackResult.succeeded)
			user.addStatus(new Roosting(), user);
		
		return result;
	}

}
