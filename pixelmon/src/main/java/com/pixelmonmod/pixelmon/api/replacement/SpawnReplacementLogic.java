package com.pixelmonmod.pixelmon.api.replacement;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * What a detected spawning entity is replaced with. Data names it by its registered type.
 */
public interface SpawnReplacementLogic {

    Codec<SpawnReplacementLogic> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getSpawnReplacementLogicRegistry().byNameCodec()
            .dispatch(SpawnReplacementLogic::type, SpawnReplacementLogicType::codec));

    SpawnReplacementLogicType<?> type();

    /**
     * Makes the entity that spawns in place of the original, placed where the original is but not
     * yet added to the level; null keeps the original.
     */
    Entity replace(ServerLevel level, Entity original);
}
