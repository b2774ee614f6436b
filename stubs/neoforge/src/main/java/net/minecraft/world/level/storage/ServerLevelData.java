// Stand-in for Minecraft's ServerLevelData: a server level's saved data, with the name of its world.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends LevelData {
    String getLevelName();
}
