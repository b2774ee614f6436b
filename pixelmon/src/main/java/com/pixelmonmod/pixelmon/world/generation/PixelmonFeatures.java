package com.pixelmonmod.pixelmon.world.generation;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's world generation features, registered on the mod bus.
 */
public class PixelmonFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "pixelmon");
}
