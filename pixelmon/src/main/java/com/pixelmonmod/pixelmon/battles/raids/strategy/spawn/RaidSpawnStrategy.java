package com.pixelmonmod.pixelmon.battles.raids.strategy.spawn;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Provides a decision point for whether the referenced raid is allowed to spawn.
 */
public interface RaidSpawnStrategy {
    /**
     * Resolved lazily, so the type registry is read on first use rather than when this interface
     * loads. The type's registry name selects which type codec decodes the rest.
     */
    Codec<RaidSpawnStrategy> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getRaidSpawnStrategyTypeRegistry().byNameCodec().dispatch(RaidSpawnStrategy::type, RaidSpawnStrategyType::codec));

    /**
     * The type of this raid spawn strategy.
     */
    RaidSpawnStrategyType<?> type();

    /**
     * Decide whether the raid is able to spawn.
     *
     * @param den the raid den
     * @return true if able to spawn, false otherwise
     */
    boolean canSpawn(DenEntity den);
}
