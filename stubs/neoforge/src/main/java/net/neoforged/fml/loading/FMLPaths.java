// Stand-in for FML's FMLPaths: the game, config and mods folders (under the working directory,
// or under the folder named by the system property "fml.gameDir").
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public Path get() {
        Path root = Path.of(System.getProperty("fml.gameDir", ".")).toAbsolutePath().normalize();
        return relative.isEmpty() ? root : root.resolve(relative);
    }
}
