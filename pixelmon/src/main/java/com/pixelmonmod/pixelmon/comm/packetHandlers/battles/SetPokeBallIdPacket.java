/*
 * Gives the client the entity id of a thrown Poké Ball. The client looks the entity up in its
 * current level and, if it is found, makes it the battle manager's view entity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The entity id of the Poké Ball thrown in this battle, so the client follows it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetPokeBallIdPacket extends AbstractPixelmonPacket {
    private int pokeBallId;

    public SetPokeBallIdPacket() {
        super(true);
    }

    public SetPokeBallIdPacket(int pokeBallId) {
        this();
        this.pokeBallId = pokeBallId;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokeBallId = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.pokeBallId);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Guards against a client with no level loaded; an id not present on this client also ends
        // as null.
        Entity ball = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getEntity(this.pokeBallId);
        // An id with no matching entity is ignored, leaving the view unchanged.
        if (ball != null) {
            ClientProxy.battleManager.setViewEntity(ball);
        }
    }
}
