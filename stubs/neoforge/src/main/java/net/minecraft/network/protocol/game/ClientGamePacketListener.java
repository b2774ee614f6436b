// Stand-in for Minecraft's ClientGamePacketListener: the client end's handler of play packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ClientCommonPacketListener;

/**
 * Declares only these seven play-packet handlers, where Minecraft's ClientGamePacketListener
 * declares many more.
 */
public interface ClientGamePacketListener extends ClientCommonPacketListener {
    void handleOpenScreen(ClientboundOpenScreenPacket packet);

    void handleContainerClose(ClientboundContainerClosePacket packet);

    void handleContainerContent(ClientboundContainerSetContentPacket packet);

    void handleContainerSetSlot(ClientboundContainerSetSlotPacket packet);

    void handleContainerSetData(ClientboundContainerSetDataPacket packet);

    void handleAddEntity(ClientboundAddEntityPacket packet);

    void handleSetEntityData(ClientboundSetEntityDataPacket packet);
}
