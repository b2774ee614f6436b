/*
 * A strategy with no settings that, when applied, sets the boss participant's battle AI to the
 * raid AI.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.raids.strategy.BattleAIRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

/**
 * Gives the raid boss the raid battle AI.
 */
public class DynamaxBattleAIRaidStrategy implements BattleAIRaidStrategy {

	/**
	 * Reads no keys and builds a fresh instance on each decode.
	 */
	public static final MapCodec<DynamaxBattleAIRaidStrategy> CODEC = MapCodec.unit(DynamaxBattleAIRaidStrategy::new);

	/**
	 * Code outside this package can create one only through CODEC or a subclass.
	 */
	protected DynamaxBattleAIRaidStrategy() { }

	@Override
	public RaidStrategyType<?> type() {
		return RaidStrategyType.DYNAMAX_BATTLE_AI;
	}

	@Override
	public void applyBattleAI(BattleParticipant boss) {
		boss.setBattleAI(BattleAI.RAID);
	}

}
