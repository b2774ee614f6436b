/*
 * A payload-free server-to-client signal: encode and decode write and read nothing. The handler
 * empties the client's research store and then rebuilds the research tab so it shows the empty
 * state.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client to forget every research it holds for the player.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ClearClientResearchPacket extends AbstractPixelmonPacket {

    public ClearClientResearchPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientStorageManager.research().clear();
        // The tab is rebuilt after clearing; otherwise it keeps drawing the research just removed.
        ResearchTab.rebuild();
    }
}
