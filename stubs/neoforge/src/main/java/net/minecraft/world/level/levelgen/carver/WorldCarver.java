// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.WorldCarver: a kind of carver (caves, canyons),
// registered in the carver registry with the codec that reads its settings.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

public abstract class WorldCarver<C extends CarverConfiguration> {
    private final Codec<C> configCodec;

    public WorldCarver(Codec<C> configCodec) {
        this.configCodec = configCodec;
    }
}
