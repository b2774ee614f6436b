// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (a world-generation biome; held in a data registry),
// with NeoForge's getModifiedClimateSettings.
package net.minecraft.world.level.biome;

public class Biome {
    private final ClimateSettings climateSettings;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    /** A plains climate: the biome of a level's places that were given none. */
    public Biome() {
        this(new ClimateSettings(true, 0.8F, TemperatureModifier.NONE, 0.4F), null, null, null);
    }

    Biome(ClimateSettings climateSettings, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.climateSettings = climateSettings;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    public float getBaseTemperature() {
        return climateSettings.temperature();
    }

    public boolean hasPrecipitation() {
        return climateSettings.hasPrecipitation();
    }

    /**
     * Returns the climate given at build time; NeoForge returns the climate after its biome
     * modifiers have been applied.
     */
    public ClimateSettings getModifiedClimateSettings() {
        return climateSettings;
    }

    public int getSkyColor() {
        return specialEffects.getSkyColor();
    }

    public record ClimateSettings(boolean hasPrecipitation, float temperature, TemperatureModifier temperatureModifier, float downfall) {
    }

    /**
     * Only names the modifier in this stub; in Minecraft, FROZEN also changes the temperature used
     * at a position.
     */
    public enum TemperatureModifier {
        NONE, FROZEN
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private TemperatureModifier temperatureModifier = TemperatureModifier.NONE;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public BiomeBuilder downfall(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects effects) {
            this.specialEffects = effects;
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        public BiomeBuilder temperatureAdjustment(TemperatureModifier temperatureModifier) {
            this.temperatureModifier = temperatureModifier;
            return this;
        }

        /** The biome, once every part is given (as the game requires). */
        public Biome build() {
            if (temperature == null || downfall == null || specialEffects == null || mobSpawnSettings == null || generationSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
            }
            return new Biome(new ClimateSettings(hasPrecipitation, temperature, temperatureModifier, downfall), specialEffects, generationSettings, mobSpawnSettings);
        }
    }
}
