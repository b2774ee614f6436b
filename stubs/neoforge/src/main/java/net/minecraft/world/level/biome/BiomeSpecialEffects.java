// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSpecialEffects: a biome's colours, ambient sound and
// particles.
package net.minecraft.world.level.biome;

import java.util.Optional;

public class BiomeSpecialEffects {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final Optional<Integer> foliageColorOverride;
    private final Optional<Integer> grassColorOverride;
    private final GrassColorModifier grassColorModifier;
    private final Optional<AmbientParticleSettings> ambientParticleSettings;
    private final Optional<AmbientMoodSettings> ambientMoodSettings;

    /**
     * Only the sky colour can be read back in this stub; Minecraft offers a getter for each of
     * these fields.
     */
    BiomeSpecialEffects(Builder builder) {
        this.fogColor = builder.fogColor;
        this.waterColor = builder.waterColor;
        this.waterFogColor = builder.waterFogColor;
        this.skyColor = builder.skyColor;
        this.foliageColorOverride = builder.foliageColorOverride;
        this.grassColorOverride = builder.grassColorOverride;
        this.grassColorModifier = builder.grassColorModifier;
        this.ambientParticleSettings = builder.ambientParticle;
        this.ambientMoodSettings = builder.ambientMoodSettings;
    }

    public int getSkyColor() {
        return skyColor;
    }

    public enum GrassColorModifier {
        NONE
    }

    public static class Builder {
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private int skyColor;
        private Optional<Integer> foliageColorOverride = Optional.empty();
        private Optional<Integer> grassColorOverride = Optional.empty();
        private GrassColorModifier grassColorModifier = GrassColorModifier.NONE;
        private Optional<AmbientParticleSettings> ambientParticle = Optional.empty();
        private Optional<AmbientMoodSettings> ambientMoodSettings = Optional.empty();

        public Builder fogColor(int color) {
            this.fogColor = color;
            return this;
        }

        public Builder waterColor(int color) {
            this.waterColor = color;
            return this;
        }

        public Builder waterFogColor(int color) {
            this.waterFogColor = color;
            return this;
        }

        public Builder skyColor(int color) {
            this.skyColor = color;
            return this;
        }

        public Builder foliageColorOverride(int color) {
            this.foliageColorOverride = Optional.of(color);
            return this;
        }

        public Builder grassColorOverride(int color) {
            this.grassColorOverride = Optional.of(color);
            return this;
        }

        public Builder grassColorModifier(GrassColorModifier modifier) {
            this.grassColorModifier = modifier;
            return this;
        }

        public Builder ambientParticle(AmbientParticleSettings particle) {
            this.ambientParticle = Optional.of(particle);
            return this;
        }

        public Builder ambientMoodSound(AmbientMoodSettings settings) {
            this.ambientMoodSettings = Optional.of(settings);
            return this;
        }

        /**
         * Colours never set stay 0 here; Minecraft's build throws IllegalStateException when the
         * fog, water, water fog or sky colour was not given.
         */
        public BiomeSpecialEffects build() {
            return new BiomeSpecialEffects(this);
        }
    }
}
