// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType (a registered kind of BlockStateProvider, by its codec).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.MapCodec;

public class BlockStateProviderType<P extends BlockStateProvider> {
    private final MapCodec<P> codec;

    public BlockStateProviderType(MapCodec<P> codec) {
        this.codec = codec;
    }

    public MapCodec<P> codec() {
        return codec;
    }
}
