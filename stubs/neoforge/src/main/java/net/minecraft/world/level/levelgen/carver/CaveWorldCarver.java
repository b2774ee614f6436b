// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.CaveWorldCarver: the carver of caves. The
// stand-in host generates no terrain, so it carves nothing.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;

public class CaveWorldCarver extends WorldCarver<CaveCarverConfiguration> {
    public CaveWorldCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }
}
