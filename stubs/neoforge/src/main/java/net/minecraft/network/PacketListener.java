// Stand-in for Minecraft's PacketListener: the handler on one end of a connection.
package net.minecraft.network;

public interface PacketListener {
    Connection getConnection();

    /** The connection closed (from either end); a plain listener does nothing more. */
    default void onDisconnect(net.minecraft.network.chat.Component reason) {}
}
