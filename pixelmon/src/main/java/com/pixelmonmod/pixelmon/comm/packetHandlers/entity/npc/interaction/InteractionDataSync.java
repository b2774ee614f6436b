package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionConditionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionResultData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The interaction data entries received on the client since the last {@link FinishSyncDataEntryPacket}; they replace
 * the client's entries only once the server says the sync is complete.
 */
final class InteractionDataSync {
    static final Map<ResourceLocation, InteractionResultData> RESULTS = new HashMap<>();
    static final Map<ResourceLocation, InteractionConditionData> CONDITIONS = new HashMap<>();
    static final Map<ResourceLocation, DataProviderData> DATA_PROVIDERS = new HashMap<>();

    private InteractionDataSync() {
    }
}
