// Stand-in for NeoForge's NetworkRegistry: holds every registered payload (type, codec, handler,
// direction, version) and dispatches received payloads to their handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    public record Registration(ResourceLocation id, String version, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec,
            IPayloadHandler<?> handler, PacketFlow flow, boolean optional) {
    }

    private static final Map<ResourceLocation, Registration> CLIENTBOUND = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Registration> SERVERBOUND = new LinkedHashMap<>();

    private NetworkRegistry() {}

    /** Forgets every registration; a new payload registration event starts from nothing. */
    public static synchronized void clear() {
        CLIENTBOUND.clear();
        SERVERBOUND.clear();
    }

    /** Whether the other side of the connection handles the payload (both sides share this process's registrations). */
    public static synchronized boolean hasChannel(net.minecraft.client.multiplayer.ClientPacketListener listener, ResourceLocation id) {
        // The listener argument is not read: an id registered in either direction counts, whereas
        // NeoForge checks the channels negotiated on that listener's connection.
        return CLIENTBOUND.containsKey(id) || SERVERBOUND.containsKey(id);
    }

    static synchronized void register(Registration registration) {
        Map<ResourceLocation, Registration> map = registration.flow() == PacketFlow.CLIENTBOUND ? CLIENTBOUND : SERVERBOUND;
        if (map.containsKey(registration.id()))
            throw new IllegalStateException("Duplicate payload registration for " + registration.id());
        map.put(registration.id(), registration);
    }

    public static synchronized Registration get(ResourceLocation id, PacketFlow flow) {
        return (flow == PacketFlow.CLIENTBOUND ? CLIENTBOUND : SERVERBOUND).get(id);
    }

    public static synchronized Map<ResourceLocation, Registration> registrations(PacketFlow flow) {
        return Map.copyOf(flow == PacketFlow.CLIENTBOUND ? CLIENTBOUND : SERVERBOUND);
    }

    /** Encodes a custom payload with its registered codec and decodes it again, as the wire does. */
    public static Packet<?> throughWire(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket custom)
            return new ClientboundCustomPayloadPacket(roundTrip(custom.payload(), PacketFlow.CLIENTBOUND));
        if (packet instanceof ServerboundCustomPayloadPacket custom)
            return new ServerboundCustomPayloadPacket(roundTrip(custom.payload(), PacketFlow.SERVERBOUND));
        return packet;
    }

    @SuppressWarnings("unchecked")
    private static CustomPacketPayload roundTrip(CustomPacketPayload payload, PacketFlow flow) {
        Registration registration = get(payload.type().id(), flow);
        if (registration == null)
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent "
                    + (flow == PacketFlow.CLIENTBOUND ? "to the client" : "to the server") + ": it is not registered for that direction");
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec =
                (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registration.codec();
        var server = net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), server == null ? null : server.registryAccess());
        codec.encode(buffer, payload);
        CustomPacketPayload decoded = codec.decode(buffer);
        if (buffer.isReadable())
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
        return decoded;
    }

    @SuppressWarnings("unchecked")
    public static void handle(CustomPacketPayload payload, IPayloadContext context) {
        Registration registration = get(payload.type().id(), context.flow());
        if (registration == null) return;
        ((IPayloadHandler<CustomPacketPayload>) registration.handler()).handle(payload, context);
    }
}
