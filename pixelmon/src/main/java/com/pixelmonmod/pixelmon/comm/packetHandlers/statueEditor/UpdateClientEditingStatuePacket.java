/*
 * Server-to-client packet that tells the client which statue it is editing by sending one UUID,
 * written and read with the buffer's UUID methods. Handling stores the id in the static
 * StatueEditorScreen.statueId, which is shared across screen instances and replaced by each new
 * packet.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.client.gui.statueEditor.StatueEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateClientEditingStatuePacket extends AbstractPixelmonPacket {

    private UUID id;

    public UpdateClientEditingStatuePacket() {
        super(true);
    }

    public UpdateClientEditingStatuePacket(UUID id) {
        super(true);
        this.id = id;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        id = buf.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(id);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // No screen is opened here; only the shared static field changes.
        StatueEditorScreen.statueId = id;
    }
}
