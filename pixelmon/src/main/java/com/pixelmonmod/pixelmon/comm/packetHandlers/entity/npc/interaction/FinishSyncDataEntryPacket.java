/*
 * Server-to-client marker with no payload. On receipt it moves the staged result, condition and
 * data provider entries from InteractionDataSync into ClientStorageManager, then empties the
 * staging maps.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Ends a sync of the interaction data: the entries received since the last one replace the client's.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class FinishSyncDataEntryPacket extends AbstractPixelmonPacket {

    public FinishSyncDataEntryPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Each client map is cleared before the copy, so entries not staged in this sync are
        // removed; a sync with nothing staged leaves all three maps empty.
        ClientStorageManager.interactionResultData().clear();
        ClientStorageManager.interactionResultData().putAll(InteractionDataSync.RESULTS);
        ClientStorageManager.interactionConditionData().clear();
        ClientStorageManager.interactionConditionData().putAll(InteractionDataSync.CONDITIONS);
        ClientStorageManager.dataProviderData().clear();
        ClientStorageManager.dataProviderData().putAll(InteractionDataSync.DATA_PROVIDERS);
        // Emptied after copying so the next sync starts from nothing; putAll has already copied
        // the entries, so the client maps keep theirs.
        InteractionDataSync.RESULTS.clear();
        InteractionDataSync.CONDITIONS.clear();
        InteractionDataSync.DATA_PROVIDERS.clear();
    }
}
