// Stand-in for Minecraft's net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver (a carver with its settings;
// held in a data registry). The code only names the registry.
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<WC extends CarverConfiguration> {
}
