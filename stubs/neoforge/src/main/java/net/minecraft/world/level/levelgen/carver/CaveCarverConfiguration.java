// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration: a cave carver's settings,
// read by its codec (of the fields, the probability).
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class CaveCarverConfiguration extends CarverConfiguration {
    public static final Codec<CaveCarverConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("probability").forGetter(config -> config.probability)
    ).apply(instance, CaveCarverConfiguration::new));

    public CaveCarverConfiguration(float probability) {
        super(probability);
    }
}
