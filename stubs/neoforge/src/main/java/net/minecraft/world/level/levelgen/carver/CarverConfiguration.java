// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.CarverConfiguration: a carver's settings; of its
// fields, the chance per chunk that the carver runs.
package net.minecraft.world.level.levelgen.carver;

public class CarverConfiguration {
    public final float probability;

    public CarverConfiguration(float probability) {
        this.probability = probability;
    }
}
