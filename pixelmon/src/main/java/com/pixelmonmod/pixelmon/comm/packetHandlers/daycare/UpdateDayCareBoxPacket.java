package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server sends one day care box; the client puts it in its day care in place of the box with the
 * same id, and an open day care screen selects it.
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
        this.box.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The day care is attached on handling, on the client thread.
        this.box = DayCareBox.decode(null, buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        PlayerPartyStorage party = ClientStorageManager.party();
        this.box.setDayCare(party.getDayCare());
        party.getDayCare().setBox(this.box);
        if (Minecraft.getInstance().screen instanceof DayCareScreen screen) {
            screen.setAndSelectBox(this.box);
        }
    }
}
