/*
 * Syncs one day care box from server to client. The box is decoded without an owner and then
 * linked to the client party's day care when handled. It replaces the matching box there, and if
 * the day care screen is open, it is also selected on screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * <p>
 * Sent from server to client.
 * </p>
 * <p>
 * This packet replaces a {@link DayCareBox} in the client's day care and, if the day care screen is open, selects it
 * there.
 * </p>
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateDayCareBoxPacket extends AbstractPixelmonPacket {
    private DayCareBox box;

    public UpdateDayCareBoxPacket() {
        super(true);
    }

    public UpdateDayCareBoxPacket(DayCareBox box) {
        this();
        this.box = box;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Relies on the box set by the one-argument constructor; the no-argument form exists for
        // decoding.
        this.box.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The day care is null at this point and is filled in by setDayCare in the handler.
        this.box = DayCareBox.decode(null, buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        // Without a client party, the decoded box is discarded.
        if (party == null) {
            return;
        }
        // The box is linked to its day care before being stored, so it never sits in the day care
        // without that link.
        this.box.setDayCare(party.getDayCare());
        party.getDayCare().setBox(this.box);
        
        Screen screen = Minecraft.getInstance().screen;
        // The stored copy is updated even when no day care screen is open, and only the selection
        // on screen is skipped.
        if (!(screen instanceof DayCareScreen)) {
            return;
        }
        
        ((DayCareScreen) screen).setAndSelectBox(this.box);
    }
}
