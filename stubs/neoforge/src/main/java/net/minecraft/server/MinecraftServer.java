// Stand-in for Minecraft's MinecraftServer: the server's thread (the stand-in runs everything on
// one thread), its player list and the commands players run.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private static MinecraftServer current;
    private final Thread thread = Thread.currentThread();
    private final PlayerList playerList = new PlayerList(this);
    /** Commands players ran, in order (without the slash). */
    public final List<String> commandLog = new ArrayList<>();
    private BiConsumer<ServerPlayer, String> commandHandler = (player, command) -> {};

    public MinecraftServer() {
        current = this;
    }

    public static MinecraftServer current() { return current; }

    public boolean isSameThread() { return Thread.currentThread() == thread; }

    public void execute(Runnable task) { task.run(); }

    public PlayerList getPlayerList() { return playerList; }

    public void setCommandHandler(BiConsumer<ServerPlayer, String> handler) { this.commandHandler = handler; }

    public void performCommand(ServerPlayer player, String command) {
        commandLog.add(command);
        commandHandler.accept(player, command);
    }
}
