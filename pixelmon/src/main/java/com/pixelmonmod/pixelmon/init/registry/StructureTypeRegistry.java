/*
 * Creates a deferred register for structure types under the pixelmon namespace; no entry is queued
 * in it here.
 */
package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's structure types, registered on the mod bus.
 */
public class StructureTypeRegistry {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPE = DeferredRegister.create(Registries.STRUCTURE_TYPE, "pixelmon");
}
