/*
 * Client-bound packet carrying every error message for one day care box. The server writes the box
 * id, a count and each message through the chat component stream codec. decode rebuilds the list
 * in the same order, and handlePacket stores it on the matching box in the client's party.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DayCareAllErrorsPacket extends AbstractPixelmonPacket {

    private int boxId;
    private List<Component> errors;

    public DayCareAllErrorsPacket() {
        super(true);
    }

    public DayCareAllErrorsPacket(int boxId, List<Component> errors) {
        this();
        this.boxId = boxId;
        this.errors = errors;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
        // The count prefix tells decode how many components to read; an empty list sends just the
        // id and a zero.
        buffer.writeInt(this.errors.size());
        for (Component error : this.errors) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, error);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        this.errors = Lists.newArrayList();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            this.errors.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        // Without a client party there is no day care to update, so the packet is dropped.
        if (party == null) return;
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        // The box's messages are replaced by the decoded list as a whole.
        dayCareBox.setAllErrorMessages(this.errors);
    }
}
