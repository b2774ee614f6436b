/*
 * Uses terastallization as the raid boss's gimmick and records the terastallized Pokémon's UUID in
 * the boss participant's terastal field. A Pokémon that is already terastallized is recorded at
 * once; otherwise the UUID is stored only when terastallize returns true.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.GimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

public class TeraGimmickRaidStrategy implements GimmickRaidStrategy {
    /**
     * The codec reads no fields, and each decode builds a new instance through the protected
     * constructor.
     */
    public static final MapCodec<TeraGimmickRaidStrategy> CODEC = MapCodec.unit(TeraGimmickRaidStrategy::new);

    protected TeraGimmickRaidStrategy() {
    }

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_GIMMICK;
    }

    @Override
    public void applyGimmick(BattleParticipant boss, PixelmonWrapper wrapper) {
        if (wrapper.isTerastallized()) {
            boss.terastal = wrapper.getUUID();
            return;
        }

        if (wrapper.terastallize()) {
            boss.terastal = wrapper.getUUID();
        }
    }
}
