// Stand-in for NeoForge's net.neoforged.fml.loading.FMLPaths (the game directory and its config folder).
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    /**
     * From launcher.gameDir, else ./run; NeoForge uses the launch's game directory.
     */
    private static Path gameDir = Paths.get(System.getProperty("launcher.gameDir", "run")).toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path get() {
        return relative.isEmpty() ? gameDir : gameDir.resolve(relative);
    }
}
