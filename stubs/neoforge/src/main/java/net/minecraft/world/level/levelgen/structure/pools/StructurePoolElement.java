// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement (a jigsaw pool element).
package net.minecraft.world.level.levelgen.structure.pools;

public abstract class StructurePoolElement {
    public abstract StructurePoolElementType<?> getType();
}
