// Stand-in for Minecraft's ServerGamePacketListener: the server end's handler of play packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ServerCommonPacketListener;

public interface ServerGamePacketListener extends ServerCommonPacketListener {
    void handleContainerClick(ServerboundContainerClickPacket packet);

    void handleContainerClose(ServerboundContainerClosePacket packet);

    void handleChatCommand(ServerboundChatCommandPacket packet);

    void handleChat(ServerboundChatPacket packet);
}
