package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The option the player picked on a selection screen (-1 when they closed it without one).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SelectionResponsePacket extends AbstractPixelmonPacket {
    private UUID selectionId;
    private int index;

    public SelectionResponsePacket() {
        super(true);
    }

    public SelectionResponsePacket(UUID selectionId, int index) {
        this();
        this.selectionId = selectionId;
        this.index = index;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readUUID();
        this.index = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.selectionId);
        buffer.writeInt(this.index);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Consumer<Integer> onSelect = OpenSelectionPacket.PENDING.remove(this.selectionId);
        if (onSelect != null) {
            onSelect.accept(this.index);
        }
    }
}
