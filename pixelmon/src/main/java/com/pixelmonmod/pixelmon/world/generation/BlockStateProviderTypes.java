package com.pixelmonmod.pixelmon.world.generation;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's block state provider types for world generation, registered on the mod bus.
 */
public class BlockStateProviderTypes {
    public static final DeferredRegister<BlockStateProviderType<?>> BLOCK_STATE_PROVIDER_TYPE = DeferredRegister.create(Registries.BLOCK_STATE_PROVIDER_TYPE, "pixelmon");
}
