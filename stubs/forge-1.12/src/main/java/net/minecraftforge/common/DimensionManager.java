// Stand-in for Forge 1.12's DimensionManager: where the running server's world is saved.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {
    private static File saveRoot;

    public static File getCurrentSaveRootDirectory() {
        return saveRoot;
    }

    /** Set by the launcher as it starts the server on a world. */
    public static void setCurrentSaveRootDirectory(File dir) {
        saveRoot = dir;
    }
}
