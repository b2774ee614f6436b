package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class AttackModifierBase extends EffectBase {
	/**
	 * Empty by default; AlwaysHit treats an empty value as an unconditional sure hit.
	 */
	public String stringValue = "";
	
	// Default: the attack can miss
	@Override
	public boolean cantMiss(PixelmonWrapper user) throws Exception {
		return false;
	}
	
    /**
     * By default the attack carries on unchanged; subclasses override this to perform the hit
     * themselves.
     */
    public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        return AttackResult.proceed;
    }
	
	// Unused for effect through attack: do nothing
	@Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
    	
    }
}
