/*
 * Client-bound packet reporting the next day care requirement of one box: its error message and
 * whether the player can consume it now. Fields travel as an int, a chat component and a boolean,
 * and decode reads them in that order. The client applies the status only while the day care
 * screen is open.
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
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DayCareConditionStatusResponsePacket extends AbstractPixelmonPacket {

    private int boxId;
    private Component errorMessage;
    private boolean canConsume;

    public DayCareConditionStatusResponsePacket() {
        super(true);
    }

    public DayCareConditionStatusResponsePacket(int boxId, Component errorMessage, boolean canConsume) {
        this();
        this.boxId = boxId;
        this.errorMessage = errorMessage;
        this.canConsume = canConsume;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.errorMessage);
        buffer.writeBoolean(this.canConsume);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        this.errorMessage = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.canConsume = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Screen screen = Minecraft.getInstance().screen;
        // A status that arrives while another screen, or no screen, is shown is discarded rather
        // than stored.
        if (!(screen instanceof DayCareScreen)) return;
        PlayerPartyStorage party = ClientStorageManager.party();
        // The box is looked up by id in the client party; an empty Optional drops the update.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) return;
        // setStatus receives the message and the flag together as one update.
        dayCareBox.setStatus(this.errorMessage, this.canConsume);
    }
}
