// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client joined or left a server.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;
    private final Connection connection;

    /**
     * Takes no MultiPlayerGameMode, which NeoForge's event also holds and returns.
     */
    protected ClientPlayerNetworkEvent(LocalPlayer player, Connection connection) {
        this.player = player;
        this.connection = connection;
    }

    public LocalPlayer getPlayer() { return player; }

    public Connection getConnection() { return connection; }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player, Connection connection) { super(player, connection); }
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player, Connection connection) { super(player, connection); }
    }
}
