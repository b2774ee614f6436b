/*
 * Cuts up to 4 PP from the move the target used last, and biases the AI toward picking it. During
 * the hit it reads the target's lastAttack, finds the matching entry in the target's moveset and
 * lowers that entry's PP. The AI weighting favours targets that already have a last move or will
 * move first.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import java.util.List;

/**
 * Targets last move used. Decreases PP by 4.
 *
 */
public class Spite extends SpecialAttackBase
{

	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
	{
		// Simulated turns report success without touching PP or sending messages.
		if (user.bc.simulateMode()) return AttackResult.succeeded;
		// Fails, with a message, when the target has not used a move yet or that move's PP is
		// already 0.
		if (target.lastAttack != null && target.lastAttack.getPP() > 0) {
			user.bc.sendToAll("pixelmon.effect.ppdrop",target.getNickname(),target.lastAttack.getMove().getTranslatedName());
			Moveset moveset = target.getMoveset();
			for (Attack a : moveset) {
				if (a.isAttack(target.lastAttack.getMove())) {
					// PP is clamped at 0, so a move with 3 PP left drops to 0, not -1.
					a.setPP(Math.max(a.getPP() - 4, 0));
					// Only the first matching moveset entry is changed, and the target is told its
					// moveset changed.
					target.update(EnumUpdateType.Moveset);
					break;
				}
			}
		} else {
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		return AttackResult.succeeded;
	}

	@Override
	public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
	{
		// Moves aimed at an ally get no bonus.
		if (userChoice.hitsAlly()) return;
		
		// Favour targets that have already used a move or that move first
		for (PixelmonWrapper target : userChoice.targets)
		{
			if (target.lastAttack != null || pw.bc.getFirstMover(pw, target) == target)
			{
				// Each qualifying target adds 15, so two such targets add 30.
				userChoice.raiseWeight(15.0f);
			}
		}
	}
}
