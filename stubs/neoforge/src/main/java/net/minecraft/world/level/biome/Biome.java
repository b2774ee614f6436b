// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (a world-generation biome; held in a data registry).
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;

    public Biome() {
        this(0.8F);
    }

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }
}
