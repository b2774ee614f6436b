/*
 * Switches the client's view between the player and the battle camera entity, with a single
 * boolean from the server choosing which.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Points the client's view at the battle camera or back at the player.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SwitchCameraPacket extends AbstractPixelmonPacket {
    private boolean toPlayer;

    public SwitchCameraPacket() {
        super(true);
    }

    public SwitchCameraPacket(boolean toPlayer) {
        this();
        this.toPlayer = toPlayer;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.toPlayer = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.toPlayer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Going back to the player needs no camera entity. Switching to the camera is skipped when
        // ClientProxy.camera is null, so the view then stays where it was.
        if (this.toPlayer) {
            ClientProxy.battleManager.setCameraToPlayer();
        } else if (ClientProxy.camera != null) {
            ClientProxy.battleManager.setViewEntity(ClientProxy.camera);
        }
    }
}
