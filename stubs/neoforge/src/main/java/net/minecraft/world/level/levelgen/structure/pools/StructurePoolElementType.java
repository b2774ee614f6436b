// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.MapCodec;

public interface StructurePoolElementType<P extends StructurePoolElement> {
    MapCodec<P> codec();
}
