/*
 * Carries one charm's new state from the server to the client. Encode writes the charm's resource
 * location and then its state as an enum, and decode reads them back in that same order. The
 * client handler turns the location into a charm registry key and stores the state in the
 * client-side party copy.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The state of one of the player's charms changed on the server.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetCharmPacket extends AbstractPixelmonPacket {
    /**
     * This is the bare location of the charm, so the wire form stays a plain resource location. It
     * only becomes a registry key when the packet is handled.
     */
    private ResourceLocation charm;
    private CharmState state;

    public SetCharmPacket() {
        super(true);
    }

    public SetCharmPacket(ResourceLocation charm, CharmState state) {
        this();
        this.charm = charm;
        this.state = state;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.charm = buffer.readResourceLocation();
        this.state = buffer.readEnum(CharmState.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.charm);
        buffer.writeEnum(this.state);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientStorageManager.party().setCharmState(ResourceKey.create(Charm.REGISTRY_KEY, this.charm), this.state);
    }
}
