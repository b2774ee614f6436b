package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.AttackRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.Collections;
import java.util.List;

/**
 * The way a Dynamax raid boss attacks during a battle.
 * Raid bosses may perform several attacks every turn.
 *
 * @param attacksPerTurn The amount of attacks the dynamax mon attempts to do per turn. Status effects might affect this
 */
public record DynamaxAttackRaidStrategy(
	int attacksPerTurn
) implements AttackRaidStrategy {

	public static final MapCodec<DynamaxAttackRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		Codec.INT.fieldOf("attacks_per_turn").forGetter(DynamaxAttackRaidStrategy::attacksPerTurn)
	).apply(instance, DynamaxAttackRaidStrategy::new));

	@Override
	public RaidStrategyType<?> type() {
		return RaidStrategyType.DYNAMAX_ATTACK;
	}

	@Override
	public void useAttacks(BattleParticipant boss, PixelmonWrapper bossPokemon) {
		doAttacks(boss, bossPokemon, this.attacksPerTurn, false);
	}

	/**
	 * Uses up to the given number of top AI choices in random order. If a move transforms the
	 * boss, the remaining choices are dropped and attacks minus one are rolled again for the new
	 * form, at most once per turn. With 3 attacks and a transform on the second move, the turn has
	 * 4 moves.
	 */
	private void doAttacks(BattleParticipant boss, PixelmonWrapper pw, int attacks, boolean hasTransformed) {
		// Zero or fewer, as after a transform with one attack, uses nothing.
		if (attacks <= 0) return;

		List<MoveChoice> choices = boss.getBattleAI().value().getTopNAttackChoices(attacks, pw);
		// Shuffled because a transform cuts off the rest, so the top choice is not always the one
		// used.
		Collections.shuffle(choices);

		// Checked after the AI query; a sleeping boss still asks for choices but uses none.
		if (pw.hasStatus(StatusType.Sleep)) {
			boss.getBattleController().sendToAll(
				"pixelmon.status.stillsleeping",
				boss.getName()
			);
			return;
		}

		for (MoveChoice choice : choices) {
			pw.chooseMove(choice);
			pw.useAttack(false);

			// The boss transformed. Start rolling the rest of the move choices over again
			if (!hasTransformed && boss.getOrDefault(ContextKeys.RAID_BOSS_JUST_TRANSFORMED, false)) {
				// Cleared before recursing so this move's flag does not fire again in the nested
				// call.
				boss.set(ContextKeys.RAID_BOSS_JUST_TRANSFORMED, false);
				doAttacks(boss, pw, attacks - 1, true);
				break;
			}
		}
	}

}
