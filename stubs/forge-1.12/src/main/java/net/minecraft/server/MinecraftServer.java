// Stand-in for Minecraft 1.12.2's MinecraftServer: the (integrated) server with its one world, its players and
// its command manager.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

public class MinecraftServer {
    private final World overworld;
    private final PlayerList playerList = new PlayerList();
    private final CommandHandler commandManager = new CommandHandler(this);

    public MinecraftServer(World overworld) {
        this.overworld = overworld;
    }

    /** getWorld: the stand-in has the overworld (dimension 0) alone. */
    public World func_71218_a(int dimension) {
        return overworld;
    }

    /** getPlayerList */
    public PlayerList func_184103_al() {
        return playerList;
    }

    /** getCommandManager */
    public CommandHandler func_71187_D() {
        return commandManager;
    }
}
