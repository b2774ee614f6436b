// Stand-in for Minecraft's LevelData: what a level keeps about itself (its time of day).
package net.minecraft.world.level.storage;

public interface LevelData {
    long getDayTime();
}
