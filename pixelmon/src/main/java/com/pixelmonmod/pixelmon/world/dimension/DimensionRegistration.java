package com.pixelmonmod.pixelmon.world.dimension;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The register of the mod's chunk generator kinds, put on the mod bus at start. The Ultra Space
 * level itself comes from data (dimension and dimension type files).
 */
public class DimensionRegistration {
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = DeferredRegister.create(Registries.CHUNK_GENERATOR, "pixelmon");
}
