/*
 * Lets server code ask one client whether a resource location exists on that client. query
 * registers a future under a random UUID in PENDING and sends this packet. The client handler
 * checks the location and replies with a QueryResourceLocationResult that carries the same id, and
 * the handler of that result removes the future and completes it. The future stays incomplete
 * until that reply arrives.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server asks the client whether it has a resource (a texture, a model) of a resource pack;
 * the answer comes back as a QueryResourceLocationResult.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class QueryResourceLocationPacket extends AbstractPixelmonPacket {
    /** On the server: the queries that wait for the client's answer. */
    static final Map<UUID, CompletableFuture<Boolean>> PENDING = new ConcurrentHashMap<>();

    private UUID queryId;
    private ResourceLocation location;

    public QueryResourceLocationPacket() {
        super(true);
    }

    public QueryResourceLocationPacket(UUID queryId, ResourceLocation location) {
        this();
        this.queryId = queryId;
        this.location = location;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        this.location = buffer.readResourceLocation();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeResourceLocation(this.location);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Runs on the client; the query id is echoed unchanged so the server can match the answer
        // to its future.
        this.reply(context, new QueryResourceLocationResult(this.queryId, ClientProxy.resourceLocationExists(this.location)));
    }

    public static CompletableFuture<Boolean> query(ServerPlayer player, ResourceLocation location) {
        // A random id for each call keeps two queries for the same location apart.
        UUID id = UUID.randomUUID();
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        // The future is registered before the packet is sent, so even a fast reply finds it in the
        // map.
        PENDING.put(id, future);
        NetworkHelper.sendPacket(player, new QueryResourceLocationPacket(id, location));
        return future;
    }
}
