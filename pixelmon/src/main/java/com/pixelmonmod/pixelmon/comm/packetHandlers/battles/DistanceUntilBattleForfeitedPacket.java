/*
 * Sends the client one int, the distance left before the player forfeits the battle, and stores it
 * on the client battle manager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * How far the player may still move from the battle before forfeiting it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DistanceUntilBattleForfeitedPacket extends AbstractPixelmonPacket {
    private int distance;

    public DistanceUntilBattleForfeitedPacket() {
        super(true);
    }

    public DistanceUntilBattleForfeitedPacket(int distance) {
        this();
        this.distance = distance;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // A single int each way; decode and encode must stay in step.
        this.distance = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.distance);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Overwrites the earlier value; nothing is clamped, so a negative value is stored as sent.
        ClientProxy.battleManager.distanceUntilBattleForfeited = this.distance;
    }
}
