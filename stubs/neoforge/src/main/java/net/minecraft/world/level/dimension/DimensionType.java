// Stand-in for Minecraft's DimensionType: the kind of world a dimension is (sky light, ceiling, height).
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight, boolean hasCeiling, int minY, int height) {
    /** The moon's phase (0 full moon to 7) on the day of the time. */
    public int moonPhase(long dayTime) {
        return (int) (dayTime / 24000L % 8L + 8L) % 8;
    }
}
