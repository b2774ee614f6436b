/*
 * Sends the server's spectating range to the client, where the handler copies it into a static
 * field that other client code can read.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * How far from a battle a player may stand and still watch it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncSpectatorRangePacket extends AbstractPixelmonPacket {
    /** On the client: the server's spectating range. */
    public static int spectatorRange;

    /**
     * This is the range carried on the wire. The static field keeps only the latest value
     * received, so each packet overwrites the previous one.
     */
    private int range;

    public SyncSpectatorRangePacket() {
        super(true);
    }

    public SyncSpectatorRangePacket(int range) {
        this();
        this.range = range;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.range = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.range);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        spectatorRange = this.range;
    }
}
