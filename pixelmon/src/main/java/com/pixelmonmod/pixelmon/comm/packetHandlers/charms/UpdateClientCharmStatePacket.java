/*
 * Sends the server's full map of charm states to the client. On receipt, the client storage is
 * replaced with the map and the charms inventory tab is rebuilt so it shows the new states.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.charms;

import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.CharmsTab;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateClientCharmStatePacket extends AbstractPixelmonPacket {
    private Map<ResourceKey<Charm>, CharmState> charms;

    public UpdateClientCharmStatePacket() {
        super(true);
    }

    public UpdateClientCharmStatePacket(Map<ResourceKey<Charm>, CharmState> charms) {
        this();
        // Map.copyOf takes an immutable snapshot, so later changes to the caller's map are not
        // sent, and a null key or value throws at construction.
        this.charms = Map.copyOf(charms);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Each entry is read as a charm resource key followed by its enum state, matching the key
        // and value writers used in encode.
        this.charms = buffer.readMap(
                b -> b.readResourceKey(Charm.REGISTRY_KEY),
                b -> b.readEnum(CharmState.class)
        );
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeMap(this.charms, FriendlyByteBuf::writeResourceKey, FriendlyByteBuf::writeEnum);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The states are stored before the tab is rebuilt, so the rebuilt tab reads the values
        // that just arrived.
        ClientStorageManager.setCharmStates(this.charms);
        CharmsTab.rebuild();
    }
}
