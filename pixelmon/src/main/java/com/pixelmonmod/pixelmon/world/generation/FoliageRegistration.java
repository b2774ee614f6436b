package com.pixelmonmod.pixelmon.world.generation;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's foliage placer types for its trees, registered on the mod bus.
 */
public class FoliageRegistration {
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACER_TYPES = DeferredRegister.create(Registries.FOLIAGE_PLACER_TYPE, "pixelmon");
}
