package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's structure piece types, registered on the mod bus.
 */
public class StructurePieceTypeRegistry {
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE = DeferredRegister.create(Registries.STRUCTURE_PIECE, "pixelmon");
}
