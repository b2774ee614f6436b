/*
 * Spends the user's remaining health as damage: the target takes exactly that amount as fixed
 * damage, and then the user takes the same amount itself.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class FinalGambit extends SpecialAttackBase {

  @Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
    float damage = user.getHealth();

		// The user's faint is reserved before either hit lands, so the faint order is set up
		// front.
		user.getBattleController().reserveFaintOrder(user, user, DamageTypeEnum.SELF);
		target.dealDamageAndExecuteEffectsFromDamage(user, damage, DamageTypeEnum.ATTACKFIXED);
		user.dealDamageAndExecuteEffectsFromDamage(user, damage, DamageTypeEnum.SELF);

		return AttackResult.hit;
	}

	@Override
	public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
		// A zero weight gives this move no value in the AI's scoring.
		userChoice.weight = 0;
	}
}
