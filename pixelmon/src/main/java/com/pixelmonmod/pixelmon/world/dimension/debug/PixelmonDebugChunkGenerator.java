package com.pixelmonmod.pixelmon.world.dimension.debug;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * The mod's debug world chunk generator ("pixelmon:debug_world"). Its terrain code is in no part;
 * only its codec, registered by DimensionRegistration, is written (the host stand-in generates no
 * terrain).
 */
public class PixelmonDebugChunkGenerator extends ChunkGenerator {
    public static final MapCodec<PixelmonDebugChunkGenerator> CODEC = MapCodec.unit(PixelmonDebugChunkGenerator::new);

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }
}
