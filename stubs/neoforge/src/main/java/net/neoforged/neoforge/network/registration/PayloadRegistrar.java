// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec, handler and
// direction. The stand-in keeps the registrations in one table its PacketDistributor reads.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration(ResourceLocation id, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, PacketFlow flow) {
    }

    private static final Map<String, Registration> REGISTRATIONS = new LinkedHashMap<>();

    private final String version;
    private final boolean optional;

    public PayloadRegistrar(String version) {
        this(version, false);
    }

    private PayloadRegistrar(String version, boolean optional) {
        this.version = version;
        this.optional = optional;
    }

    public static synchronized Registration get(ResourceLocation id, PacketFlow flow) {
        return REGISTRATIONS.get(flow + " " + id);
    }

    private static synchronized void register(Registration registration) {
        String key = registration.flow() + " " + registration.id();
        if (REGISTRATIONS.containsKey(key)) throw new IllegalStateException("Duplicate payload registration for " + registration.id());
        REGISTRATIONS.put(key, registration);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        register(new Registration(type.id(), codec, handler, PacketFlow.CLIENTBOUND));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        register(new Registration(type.id(), codec, handler, PacketFlow.SERVERBOUND));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar configurationToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return playToClient(type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar configurationToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return playToServer(type, codec, handler);
    }

    public String version() {
        return version;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(version, true);
    }
}
