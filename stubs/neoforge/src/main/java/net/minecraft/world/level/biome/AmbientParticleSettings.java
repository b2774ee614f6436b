// Stand-in for Minecraft's net.minecraft.world.level.biome.AmbientParticleSettings (a particle that appears around
// at random, with its chance per tick).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;

public class AmbientParticleSettings {
    public static final Codec<AmbientParticleSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ParticleTypes.CODEC.fieldOf("options").forGetter(settings -> settings.options),
            Codec.FLOAT.fieldOf("probability").forGetter(settings -> settings.probability)
    ).apply(instance, AmbientParticleSettings::new));

    private final ParticleOptions options;
    /**
     * Stored but never read in this stub; Minecraft's canSpawn compares a random float against it.
     */
    private final float probability;

    public AmbientParticleSettings(ParticleOptions options, float probability) {
        this.options = options;
        this.probability = probability;
    }

    public ParticleOptions getOptions() {
        return this.options;
    }
}
