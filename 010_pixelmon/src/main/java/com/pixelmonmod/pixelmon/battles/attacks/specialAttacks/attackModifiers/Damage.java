/*
 * Deals a fixed or percentage amount of damage to the target, then runs the user's current move
 * against it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.attacks.ValueType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Damage extends AttackModifierBase 
{
	ValueType type;
	
	public Damage(Value... values) 
	{
		super(ApplyStage.During, false);
		type = values[0].type;
		value = values[0].value;
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception 
	{
		double dmg;
		// Percent scales the value returned by func_110138_aP: value 25 with 200 gives 50.0.
		if(type == ValueType.Percent) 
		{
			dmg = (double) target.pokemon.func_110138_aP()*value/100.0;
		} 
		else 
		{
			dmg = value;
		}
		// The cast truncates, so 33.9 becomes 33.
		target.pokemon.doBattleDamage(user, (int) dmg);
		// The move runs after the damage, and always returns true.
		user.attack.doMove(user, target);
		return true;
	}
}
