/*
 * Sets the raid AI on the boss participant when raid strategies are applied; its codec has no
 * fields.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.raids.strategy.BattleAIRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

public class TeraBattleAIRaidStrategy implements BattleAIRaidStrategy {

    public static final MapCodec<TeraBattleAIRaidStrategy> CODEC = MapCodec.unit(TeraBattleAIRaidStrategy::new);

    /**
     * Protected, so the unit codec and subclasses are the usual ways to get an instance.
     */
    protected TeraBattleAIRaidStrategy() {}

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_BATTLE_AI;
    }

    @Override
    public void applyBattleAI(BattleParticipant boss) {
        boss.setBattleAI(BattleAI.RAID);
    }
}
