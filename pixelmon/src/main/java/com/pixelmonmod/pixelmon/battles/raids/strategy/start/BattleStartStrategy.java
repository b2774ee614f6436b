package com.pixelmonmod.pixelmon.battles.raids.strategy.start;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Defines the logic that will run when starting the raid battle with players.
 * This will build a {@link BattleController} at the start of a raid battle.
 */
public interface BattleStartStrategy {
    /**
     * Resolved lazily from the start strategy type registry. The type's registry name picks the
     * codec that decodes the remaining fields.
     */
    Codec<BattleStartStrategy> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleStartStrategyTypeRegistry().byNameCodec().dispatch(BattleStartStrategy::type, BattleStartStrategyType::codec));

    /**
     * Gets the type of this strategy.
     */
    BattleStartStrategyType<?> type();

    /**
     * Starts a battle with the given players and the raid data.
     * It is recommended to only start this battle between the given players and the raid boss
     * and not all other participants in the world.
     *
     * @param den      the raid den
     * @param raidData the raid data
     * @return the generated battle controller
     */
    BattleController start(DenEntity den, RaidData raidData);
}
