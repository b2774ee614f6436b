// Stand-in for Minecraft's PacketListener: the handler on one end of a connection.
package net.minecraft.network;

public interface PacketListener {
    Connection getConnection();
}
