// Stand-in for Minecraft's net.minecraft.world.level.GameType (a player's game mode).
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
