package com.pixelmonmod.pixelmon.world.dimension.drowned.generator;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * The chunk generator of the drowned world ("pixelmon:drowned_world"). Its terrain code is in no
 * part; only its codec, registered by DimensionRegistration, is written (the host stand-in
 * generates no terrain).
 */
public class DrownedWorldChunkGenerator extends ChunkGenerator {
    public static final MapCodec<DrownedWorldChunkGenerator> CODEC = MapCodec.unit(DrownedWorldChunkGenerator::new);

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }
}
