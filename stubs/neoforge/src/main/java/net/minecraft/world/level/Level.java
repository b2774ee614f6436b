// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Level: a world (dimension).
package net.minecraft.world.level;

public abstract class Level {
}
