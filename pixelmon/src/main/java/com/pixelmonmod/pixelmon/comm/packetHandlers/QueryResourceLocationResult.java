/*
 * Carries a query id and a yes-or-no answer from client to server, where handling completes the
 * matching future that QueryResourceLocationPacket.query returned.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client's answer to a QueryResourceLocationPacket.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class QueryResourceLocationResult extends AbstractPixelmonPacket {
    private UUID queryId;
    private boolean exists;

    public QueryResourceLocationResult() {
        super(true);
    }

    public QueryResourceLocationResult(UUID queryId, boolean exists) {
        this();
        this.queryId = queryId;
        this.exists = exists;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        this.exists = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeBoolean(this.exists);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // remove takes the entry out, so each future is completed once; a second answer with the
        // same id, or an id never issued, finds null and is ignored.
        CompletableFuture<Boolean> future = QueryResourceLocationPacket.PENDING.remove(this.queryId);
        if (future != null) {
            future.complete(this.exists);
        }
    }
}
