/*
 * Base class for move effects, where every hook has a do-nothing or pass-through default, so
 * subclasses override only the stages they need. By default the start and during hooks return
 * proceed, cantMiss is false, and priority is the wrapper's own. The defaults also allow several
 * targets, apply the weather, pass type effectiveness through unchanged and give -1 from
 * doUniqueDamageCalc.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

public abstract class SpecialAttackBase extends EffectBase {

	/**
	 * Passes the stage and the persistence flag to EffectBase; the no-argument constructor below
	 * leaves EffectBase's defaults.
	 */
	public SpecialAttackBase(ApplyStage stage, boolean persists) {
		super(stage, persists);
	}

	public SpecialAttackBase() {
	}

	/**
	 * value and value2 both start at -1.
	 */
	public int value = -1;
	public int value2 = -1;

	/**
	 * This protected overload takes damage first and does nothing; it is a separate method from
	 * the public ApplyEffect below, which takes damage last.
	 */
	protected void ApplyEffect(double damage, PixelmonWrapper user, PixelmonWrapper target) {
	}

	/**
	 * Returns false by default; Spite and Struggle override it to return true.
	 */
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double damage) throws Exception {
		return false;
	}

	@Override
	public boolean cantMiss(PixelmonWrapper pw, PixelmonWrapper target) {
		return false;
	}

	public int modifyPriority(PixelmonWrapper pw) {
		// The int cast drops any fraction of the wrapper's priority.
		return (int) pw.priority;
	}

    /**
     * Runs before the move's accuracy check and damage.
     */
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        return AttackResult.proceed;
    }

    /**
     * Runs for each target after the accuracy check, before damage.
     */
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        return AttackResult.proceed;
    }

    /**
     * Runs once the move has been used, whether or not it hit.
     */
    public void applyAfterEffect(PixelmonWrapper user) {
    }

    public void applyAfterEffectOnTarget(PixelmonWrapper user, PixelmonWrapper target) {
    }

    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    public void applyEffectBeforeContactLate(PixelmonWrapper user, PixelmonWrapper target) {
    }

    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
    }

    /**
     * Returns true, so by default the move is not limited to one target.
     */
    public boolean canHitMultipleTargets(Attack attack, PixelmonWrapper user) {
        return true;
    }

    public boolean ignoresWeather(PixelmonWrapper pw) {
        return false;
    }

    /**
     * Damage worked out by the effect itself instead of the damage formula, or -1 to use the
     * formula.
     */
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target) {
        return -1;
    }

    /**
     * Returns baseEffectiveness unchanged, ignoring the types, the move type and the controller.
     */
    public double modifyTypeEffectiveness(List<Holder<Type>> effectiveTypes, Holder<Type> moveType, double baseEffectiveness, BattleController controller) {
        return baseEffectiveness;
    }
}
