package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class AttackModifierBase extends SpecialAttackBase {
	/**
	 * Empty by default; AlwaysHit treats an empty value as an unconditional sure hit.
	 */
	public String stringValue = "";
	
	// Default: the attack can miss
	@Override
	public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
		return false;
	}
	
    /**
     * By default the attack carries on unchanged; subclasses override this to perform the hit
     * themselves.
     */
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        return AttackResult.proceed;
    }
	
	// Unused for effect through attack: do nothing
	@Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
    	
    }

    /**
     * The move's priority for this use; unchanged by default.
     */
    public int modifyPriority(int priority, ImmutableAttack attack, PixelmonWrapper pw) {
        return priority;
    }
}
