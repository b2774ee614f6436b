/*
 * Puts a raid boss into lasting Dynamax: it sets the state, stretches its turn counter, flags its
 * entity, refills health and stores the wrapper's UUID on the boss participant.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.GimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.DynamaxState;

/**
 * A {@link GimmickRaidStrategy} implementation that makes the given {@link PixelmonWrapper}
 * Dynamaxed and refills its health.
 */
public class DynamaxGimmickRaidStrategy implements GimmickRaidStrategy {

	public static final MapCodec<DynamaxGimmickRaidStrategy> CODEC = MapCodec.unit(DynamaxGimmickRaidStrategy::new);

	protected DynamaxGimmickRaidStrategy() { }

	@Override
	public RaidStrategyType<?> type() {
		return RaidStrategyType.DYNAMAX_GIMMICK;
	}

	@Override
	public void applyGimmick(BattleParticipant boss, PixelmonWrapper wrapper) {
		// Any state other than NONE is kept as it is.
		if (wrapper.getDynamaxState() == DynamaxState.NONE) {
			wrapper.setDynamaxState(DynamaxState.DYNAMAX);
		}

		// Integer.MAX_VALUE keeps a countdown of Dynamax turns from running out within a battle.
		wrapper.dynamaxTurns = Integer.MAX_VALUE;
		PixelmonEntity pwEntity = wrapper.getEntity();
		// Without a world entity, only battle data is changed.
		if (pwEntity != null) {
			pwEntity.setDynamaxed(true);
			pwEntity.dynamaxAnimationTicks = 50;
		}

		// Old health is captured before the refill so the published update can report the change.
		int previousHealth = wrapper.getHealth();
		wrapper.setHealth(wrapper.getMaxHealth());
		wrapper.getBattleController().publishPokemonHealthUpdate(wrapper, previousHealth);
		wrapper.update(EnumUpdateType.ALL);

		boss.dynamax = wrapper.getUUID();
	}

}
