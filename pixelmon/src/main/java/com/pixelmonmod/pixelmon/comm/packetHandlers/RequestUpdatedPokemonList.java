/*
 * An empty request from a client that makes the server send the sender's party storage cache back
 * to that same player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client asks for its party again (after it lost track, e.g. on opening the party screen).
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestUpdatedPokemonList extends AbstractPixelmonPacket {
    public RequestUpdatedPokemonList() {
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
        ServerPlayer player = (ServerPlayer) context.player();
        // Only the requesting player receives their own party cache; nothing is decoded, so the
        // request cannot choose a party.
        StorageProxy.getPartyNow(player).sendCacheToPlayer(player);
    }
}
