// Stand-in for Minecraft's ServerboundContainerClosePacket: the client closed a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundContainerClosePacket(int containerId) implements Packet<ServerGamePacketListener> {
    public int getContainerId() { return containerId; }

    @Override public void handle(ServerGamePacketListener listener) { listener.handleContainerClose(this); }
}
