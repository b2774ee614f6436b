package com.pixelmonmod.pixelmon.world.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's jigsaw pool element types and the structure types built from them, registered on the
 * mod bus.
 */
public class PixelmonPoolElementTypes {
    public static final DeferredRegister<StructurePoolElementType<?>> ELEMENT_TYPES = DeferredRegister.create(Registries.STRUCTURE_POOL_ELEMENT, "pixelmon");
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "pixelmon");
}
