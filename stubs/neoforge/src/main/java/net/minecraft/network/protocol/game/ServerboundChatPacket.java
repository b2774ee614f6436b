// Stand-in for Minecraft's ServerboundChatPacket: a chat message the player typed (no signing).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundChatPacket(String message) implements Packet<ServerGamePacketListener> {
    @Override public void handle(ServerGamePacketListener listener) { listener.handleChat(this); }
}
