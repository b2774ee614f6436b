package com.pixelmonmod.pixelmon.api.replacement;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.world.entity.Entity;

/**
 * Decides which spawning entities a spawn replacement applies to. Data names it by its
 * registered type.
 */
public interface SpawnDetectionLogic {

    Codec<SpawnDetectionLogic> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getSpawnDetectionLogicRegistry().byNameCodec()
            .dispatch(SpawnDetectionLogic::type, SpawnDetectionLogicType::codec));

    SpawnDetectionLogicType<?> type();

    boolean detects(Entity entity);
}
