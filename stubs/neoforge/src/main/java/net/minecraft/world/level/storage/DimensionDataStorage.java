// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage (a dimension's data folder).
package net.minecraft.world.level.storage;

import java.io.File;

public class DimensionDataStorage {
    public final File dataFolder;

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }
}
