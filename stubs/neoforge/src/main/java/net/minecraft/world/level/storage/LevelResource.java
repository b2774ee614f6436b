// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelResource (a named path inside the world folder).
package net.minecraft.world.level.storage;

/**
 * Minecraft's LevelResource prints as "/" followed by its id, but this stub keeps Object's
 * toString.
 */
public class LevelResource {
    public static final LevelResource PLAYER_DATA_DIR = new LevelResource("playerdata");
    public static final LevelResource PLAYER_STATS_DIR = new LevelResource("stats");
    public static final LevelResource DATAPACK_DIR = new LevelResource("datapacks");
    public static final LevelResource LEVEL_DATA_FILE = new LevelResource("level.dat");
    public static final LevelResource ROOT = new LevelResource(".");
    private final String id;

    private LevelResource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
