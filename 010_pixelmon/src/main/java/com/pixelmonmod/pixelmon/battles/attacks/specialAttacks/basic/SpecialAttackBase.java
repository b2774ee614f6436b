package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class SpecialAttackBase extends EffectBase {

	public SpecialAttackBase(ApplyStage stage, boolean persists) {
		super(stage, persists);
	}

	/**
	 * Both values default to -1.
	 */
	public int value = -1;
	public int value2 = -1;

	/**
	 * This EffectBase overload does nothing; subclasses implement the boolean (user, target,
	 * damage) form.
	 */
	@Override
	protected void ApplyEffect(double damage, PixelmonWrapper user, PixelmonWrapper target) {
	}

	public abstract boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception;

	@Override
	public boolean cantMiss(PixelmonWrapper pw) {
		return false;
	}

	/**
	 * By default the wrapper's priority is returned unchanged.
	 */
	public int modifyPriority(PixelmonWrapper pw) {
		return pw.priority;
	}
}
