// Stand-in for Minecraft's DimensionType: the kind of world a dimension is (sky light, ceiling, height).
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight, boolean hasCeiling, int minY, int height) {
}
