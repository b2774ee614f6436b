// Stand-in for NeoForge's PacketDistributor. The stand-in's client and integrated server share one
// process: a payload sent to the server is written with its registered codec, read back, and
// handed to its registered handler as the server's player.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || server.getPlayerList().getPlayers().isEmpty()) throw new IllegalStateException("Cannot send payloads to the server while not connected");
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        deliver(payload, player);
        for (CustomPacketPayload more : payloads) deliver(more, player);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(CustomPacketPayload payload, ServerPlayer player) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.get(payload.type().id(), PacketFlow.SERVERBOUND);
        if (registration == null) throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent to the server: it is not registered for that direction");
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) registration.codec();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        codec.encode(buffer, payload);
        CustomPacketPayload received = codec.decode(buffer);
        Connection connection = new Connection();
        ((IPayloadHandler<CustomPacketPayload>) registration.handler()).handle(received, new IPayloadContext() {
            public PacketListener listener() {
                return () -> connection;
            }

            public Player player() {
                return player;
            }

            public PacketFlow flow() {
                return PacketFlow.SERVERBOUND;
            }

            /** A reply goes back to the client: handed to the handler registered for the client side. */
            public void reply(CustomPacketPayload reply) {
                PayloadRegistrar.Registration back = PayloadRegistrar.get(reply.type().id(), PacketFlow.CLIENTBOUND);
                if (back == null) throw new IllegalStateException("Payload " + reply.type().id() + " may not be sent to the client: it is not registered for that direction");
                IPayloadContext self = this;
                ((IPayloadHandler<CustomPacketPayload>) back.handler()).handle(reply, new IPayloadContext() {
                    public PacketListener listener() { return () -> connection; }
                    public Player player() { return player; }
                    public PacketFlow flow() { return PacketFlow.CLIENTBOUND; }
                    public void reply(CustomPacketPayload again) { self.reply(again); }
                });
            }
        });
    }
}
