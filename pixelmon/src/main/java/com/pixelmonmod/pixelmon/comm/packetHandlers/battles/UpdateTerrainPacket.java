/*
 * Sends the battlefield's terrain to the client as a UTF string, and the handler stores it in the
 * client battle manager's terrain field.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The terrain on the battlefield changed (null key when it ended).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateTerrainPacket extends AbstractPixelmonPacket {
    private String terrain;

    public UpdateTerrainPacket() {
        super(true);
    }

    public UpdateTerrainPacket(String terrain) {
        this();
        this.terrain = terrain;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.terrain = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.terrain);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // An empty string means no terrain and is stored as null, so the field holds either null
        // or a non-empty name.
        ClientProxy.battleManager.terrain = this.terrain.isEmpty() ? null : this.terrain;
    }
}
