/*
 * Replaces the client's whole day care with a copy sent by the server. Encoding is delegated to
 * the PlayerDayCare itself. Decoding rebuilds it against the client party, and the handler
 * installs it on that party.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * <p>
 * Sent from server to client.
 * </p>
 * <p>
 * This packet sets an entire {@link PlayerDayCare} on the client's party in {@link ClientStorageManager}.
 * </p>
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendEntireDayCarePacket extends AbstractPixelmonPacket {
    private PlayerDayCare dayCare;

    public SendEntireDayCarePacket() {
        super(true);
    }

    public SendEntireDayCarePacket(PlayerDayCare dayCare) {
        this();
        this.dayCare = dayCare;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Needs a non-null day care, which only the one-argument constructor sets.
        this.dayCare.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // ClientStorageManager.party() is read while decoding, not when handling, so the client
        // party must exist by the time the bytes arrive.
        this.dayCare = PlayerDayCare.decode(ClientStorageManager.party(), buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientStorageManager.party().setDayCare(this.dayCare);
    }
}
