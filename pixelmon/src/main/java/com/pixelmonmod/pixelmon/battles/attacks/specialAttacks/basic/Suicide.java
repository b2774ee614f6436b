package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Suicide extends SpecialAttackBase {

	public Suicide() {
		super(ApplyStage.During, false);
	}

	/**
	 * The user's faint comes before the targets' in the faint order: its side loses when both
	 * sides are out.
	 */
	@Override
	public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
		user.bc.reserveFaintOrder(user, user, DamageTypeEnum.SELF);
		return AttackResult.proceed;
	}

	@Override
	public void applyAfterEffect(PixelmonWrapper user) {
		// The user takes damage equal to its current health.
		user.doBattleDamage(user, user.getHealth(), DamageTypeEnum.SELF);
		user.bc.sendToAll("pixelmon.effect.suicide", user.getNickname());
	}

}
