package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server tells the client what a box's next requirement asks for and whether the player can pay it
 * now.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DayCareConditionStatusResponsePacket extends AbstractPixelmonPacket {

    private int boxId;
    private Component error;
    private boolean canConsume;

    public DayCareConditionStatusResponsePacket() {
        super(true);
    }

    public DayCareConditionStatusResponsePacket(int boxId, Component error, boolean canConsume) {
        this();
        this.boxId = boxId;
        this.error = error;
        this.canConsume = canConsume;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.error);
        buffer.writeBoolean(this.canConsume);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        this.error = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.canConsume = buffer.readBoolean();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        ClientStorageManager.party().getDayCare().getBox(this.boxId)
                .ifPresent(box -> box.setStatus(this.error, this.canConsume));
    }
}
