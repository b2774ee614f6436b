package com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * The chunk generator of the Ultra Deep Sea ("pixelmon:us_deep_sea"). Its terrain code is in no
 * part; only its codec, registered by DimensionRegistration, is written (the host stand-in
 * generates no terrain).
 */
public class UltraDeepSeaChunkGenerator extends ChunkGenerator {
    public static final MapCodec<UltraDeepSeaChunkGenerator> CODEC = MapCodec.unit(UltraDeepSeaChunkGenerator::new);

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }
}
