package com.pixelmonmod.pixelmon.world.dimension.ultraspace.generator;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveWorldCarver;

/**
 * The cave carver of Ultra Space ("pixelmon:ultra_space_carver"). Its carving code is in no part;
 * only its constructor is written, so it carves as the game's caves do.
 */
public class UltraSpaceCaveCarver extends CaveWorldCarver {
    public UltraSpaceCaveCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }
}
