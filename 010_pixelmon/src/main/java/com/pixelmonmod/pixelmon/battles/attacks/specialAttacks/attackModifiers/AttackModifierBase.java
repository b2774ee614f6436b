/*
 * Abstract base for attack modifiers, whose constructors copy parsed Value arguments into value,
 * value2 or stringValue. Its varargs constructor ignores its values and passes only the stage and
 * overwrite flag up to EffectBase.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class AttackModifierBase extends EffectBase
{
	/**
	 * Both stay -1 unless a subclass constructor assigns them.
	 */
	public int value = -1, value2 = -1;
	public String stringValue = "";
	
	public AttackModifierBase(ApplyStage applyStage, boolean overwrite, Value... values)
	{
		super(applyStage, overwrite);
	}

	public abstract boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception;

	/**
	 * This overload with crit is empty, so a modifier's own work goes in the two-argument
	 * ApplyEffect.
	 */
	@Override
	protected void ApplyEffect(double crit, PixelmonWrapper user,PixelmonWrapper target) throws Exception 
	{
		
	}
	
	/**
	 * By default a modifier does not stop a miss.
	 */
	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		return false;
	}
}
