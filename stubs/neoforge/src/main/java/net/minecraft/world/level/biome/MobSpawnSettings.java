// Stand-in for Minecraft's net.minecraft.world.level.biome.MobSpawnSettings: what a biome spawns; of it, the chance
// that animals are placed as a chunk generates.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    private final float creatureGenerationProbability;

    MobSpawnSettings(float creatureGenerationProbability) {
        this.creatureGenerationProbability = creatureGenerationProbability;
    }

    public static class Builder {
        private float creatureGenerationProbability = 0.1F;

        public Builder creatureGenerationProbability(float probability) {
            this.creatureGenerationProbability = probability;
            return this;
        }

        public MobSpawnSettings build() {
            return new MobSpawnSettings(creatureGenerationProbability);
        }
    }
}
