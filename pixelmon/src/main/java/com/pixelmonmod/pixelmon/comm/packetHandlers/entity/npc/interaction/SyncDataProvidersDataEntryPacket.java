/*
 * Sends one data provider kind's editor record to the client, where it is stored in
 * InteractionDataSync.DATA_PROVIDERS keyed by registry name. The payload is exactly what
 * DataProviderData writes and reads, so both sides must agree on that record's layout.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * One kind of data provider, for the client's NPC editor. It takes effect with the next {@link FinishSyncDataEntryPacket}.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncDataProvidersDataEntryPacket extends AbstractPixelmonPacket {

    /**
     * Set by the sending constructor or by decode; stays null on a fresh receiving instance until
     * decode runs.
     */
    private DataProviderData data;

    public SyncDataProvidersDataEntryPacket() {
        super(true);
    }

    public SyncDataProvidersDataEntryPacket(DataProviderData data) {
        super(true);
        this.data = data;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        this.data.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.data = DataProviderData.decode(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Putting by id means that a resend of the same kind overwrites the stored record.
        InteractionDataSync.DATA_PROVIDERS.put(this.data.id(), this.data);
    }
}
