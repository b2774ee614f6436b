// Stand-in for Sponge API 7's Sponge: static access to the running game's server and command manager.
package org.spongepowered.api;

import org.spongepowered.api.command.CommandManager;

public final class Sponge {
    static Game game;

    public static Server getServer() {
        return game.getServer();
    }

    public static CommandManager getCommandManager() {
        return game.getCommandManager();
    }
}
