package com.pixelmonmod.pixelmon.world.generation;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's trunk placer types for its trees, registered on the mod bus.
 */
public class TrunkRegistration {
    public static final DeferredRegister<TrunkPlacerType<?>> TRUNK_PLACER_TYPE = DeferredRegister.create(Registries.TRUNK_PLACER_TYPE, "pixelmon");
}
