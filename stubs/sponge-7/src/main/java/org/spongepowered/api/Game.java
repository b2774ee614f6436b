// Stand-in for Sponge API 7's Game: the running game, with its server and command manager. The game created
// last is the one Sponge hands out.
package org.spongepowered.api;

import org.spongepowered.api.command.CommandManager;

public class Game {
    private final Server server;
    private final CommandManager commandManager = new CommandManager();

    public Game(Server server) {
        this.server = server;
        Sponge.game = this;
    }

    public Server getServer() {
        return server;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }
}
