// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature (a feature with where it is
// placed; held in a data registry). The code only names them by key.
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}
