package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Changes the options of the selection screen open.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetSelectionOptionsPacket extends AbstractPixelmonPacket {
    private UUID selectionId;
    private final List<Component> options = new ArrayList<>();

    public SetSelectionOptionsPacket() {
        super(true);
    }

    public SetSelectionOptionsPacket(UUID selectionId, List<Component> options) {
        this();
        this.selectionId = selectionId;
        this.options.addAll(options);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readUUID();
        int optionsCount = buffer.readInt();
        for (int i = 0; i < optionsCount; i++) {
            this.options.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.selectionId);
        buffer.writeInt(this.options.size());
        for (Component e : this.options) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (OpenSelectionPacket.current != null && OpenSelectionPacket.current.getSelectionId().equals(this.selectionId)) {
            OpenSelectionPacket.current.getOptions().clear();
            OpenSelectionPacket.current.getOptions().addAll(this.options);
        }
    }
}
