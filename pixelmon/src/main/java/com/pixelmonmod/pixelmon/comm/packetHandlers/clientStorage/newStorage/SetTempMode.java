/*
 * Switches the client copy of the player's party in or out of temporary mode, with an optional
 * colour. The colour travels behind a presence flag, and the handler applies both values to the
 * party if the client has one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.awt.Color;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Switches the client's party in or out of temporary mode, with the colour the temporary party is shown in.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetTempMode extends AbstractPixelmonPacket {

    private boolean tempMode;
    private Color color;

    public SetTempMode() {
        super(true);
    }

    public SetTempMode(boolean tempMode, Color color) {
        super(true);
        this.tempMode = tempMode;
        this.color = color;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.tempMode);
        // A null colour is sent as a false flag with no int, so decode gives null back for it.
        buffer.writeBoolean(this.color != null);
        if (this.color != null) {
            // getRGB packs alpha into the top byte, and decode passes true to the Color
            // constructor so that alpha is kept; a half-transparent colour arrives
            // half-transparent.
            buffer.writeInt(this.color.getRGB());
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.tempMode = buffer.readBoolean();
        this.color = buffer.readBoolean() ? new Color(buffer.readInt(), true) : null;
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        // Before the client has a party copy, the packet is ignored.
        if (party != null) {
            party.setInTemporaryModeClient(this.tempMode, this.color);
        }
    }
}
