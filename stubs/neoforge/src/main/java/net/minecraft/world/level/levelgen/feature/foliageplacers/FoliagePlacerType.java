// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType (a registered kind of FoliagePlacer, by its codec).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.MapCodec;

public class FoliagePlacerType<P extends FoliagePlacer> {
    private final MapCodec<P> codec;

    public FoliagePlacerType(MapCodec<P> codec) {
        this.codec = codec;
    }

    public MapCodec<P> codec() {
        return codec;
    }
}
