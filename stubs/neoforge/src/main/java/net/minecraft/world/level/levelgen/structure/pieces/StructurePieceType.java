// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType (a structure piece kind).
package net.minecraft.world.level.levelgen.structure.pieces;

public interface StructurePieceType {
}
