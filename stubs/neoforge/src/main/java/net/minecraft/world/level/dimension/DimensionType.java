// Stand-in for Minecraft's DimensionType: the kind of world a dimension is (sky light, ceiling, height).
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight, boolean hasCeiling, int minY, int height) {
    /** The moon's phase (0 = full) on the day the time falls in; it cycles every 8 days. */
    public int moonPhase(long dayTime) {
        return (int) (dayTime / 24000L % 8L + 8L) % 8;
    }}
