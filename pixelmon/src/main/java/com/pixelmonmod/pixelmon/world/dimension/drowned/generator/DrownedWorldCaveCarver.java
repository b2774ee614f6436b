package com.pixelmonmod.pixelmon.world.dimension.drowned.generator;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveWorldCarver;

/**
 * The cave carver of the drowned world ("pixelmon:drowned_world_carver"). Its carving code is in
 * no part; only its constructor is written, so it carves as the game's caves do.
 */
public class DrownedWorldCaveCarver extends CaveWorldCarver {
    public DrownedWorldCaveCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }
}
