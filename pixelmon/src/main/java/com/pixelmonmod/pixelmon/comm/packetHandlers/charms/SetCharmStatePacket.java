/*
 * Sends a player's requested CharmState for one charm to the server, which writes it into that
 * player's party storage. A charm whose current state is DISABLED cannot be changed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.charms;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet used by players to set the {@link CharmState} of a {@link Charm}.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class SetCharmStatePacket extends AbstractPixelmonPacket {
    private ResourceKey<Charm> charm;
    private CharmState state;

    public SetCharmStatePacket() {
        super(false);
    }
    public SetCharmStatePacket(ResourceKey<Charm> charm, CharmState state) {
        this();
        this.charm = charm;
        this.state = state;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // Reads the charm's resource key and then its enum state, the same order encode writes
        // them.
        this.charm = buffer.readResourceKey(Charm.REGISTRY_KEY);
        this.state = buffer.readEnum(CharmState.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceKey(this.charm);
        buffer.writeEnum(this.state);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // A packet with a missing charm or state is rejected with an exception before any storage
        // is touched.
        if (this.charm == null || this.state == null) {
            throw new IllegalStateException("Charm and state must not be null");
        }
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage storage = player.getPartyNow();

        CharmState currentState = storage.getCharmState(this.charm);
        // Only a current DISABLED state blocks the change. In that case an exception is thrown and
        // the stored state is left as it was.
        if (currentState == CharmState.DISABLED) {
            throw new IllegalStateException("Charm is disabled and cannot be changed");
        }

        storage.setCharmState(this.charm, this.state);
    }
}
