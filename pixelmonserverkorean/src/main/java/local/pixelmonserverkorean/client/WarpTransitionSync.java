/*
 * Runs the server side of the warp shutter handshake and the client's reply. The server keeps at
 * most one Pending entry per player UUID, with a token and an optional callback. begin sends a
 * Signal with begin set, ready sends one with it clear, and the client shutter answers with Opened
 * carrying the same token once it has opened. A matching Opened removes the entry and runs the
 * callback, so work deferred with deferUntilOpened happens only after the client's shutter has
 * opened.
 */
package local.pixelmonserverkorean.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import local.pixelmonserverkorean.PixelmonServerKorean;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Server/client handshake that drives the client warp shutter. */
public final class WarpTransitionSync {
    /**
     * Each new transition gets a token one higher than the last through incrementAndGet; seeding
     * from nanoTime rather than zero means numbering does not restart at 1 on each start.
     */
    private static final AtomicLong TOKENS = new AtomicLong(System.nanoTime());
    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    private WarpTransitionSync() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PixelmonServerKorean.NETWORK_VERSION);
        registrar.playToClient(Signal.TYPE, Signal.CODEC, (signal, context) -> {
            if (FMLEnvironment.dist != Dist.CLIENT) return;
            context.enqueueWork(() -> {
                // begin=true starts the shutter under this token; begin=false marks the matching
                // transition ready.
                if (signal.begin) WarpShutterTransition.begin(signal.token);
                else WarpShutterTransition.markReady(signal.token);
            });
        });
        registrar.playToServer(Opened.TYPE, Opened.CODEC, (Opened opened, IPayloadContext context) ->
                context.enqueueWork(() -> {
                    // Replies from disconnected players, and unknown or stale tokens below, are
                    // dropped without changing the map.
                    if (!(context.player() instanceof ServerPlayer player) || player.hasDisconnected()) return;
                    Pending pending = PENDING.get(player.getUUID());
                    if (pending == null || pending.token != opened.token) return;
                    // The two-argument remove drops the entry only if it is still this exact
                    // Pending; the callback runs after removal, so it can call begin and get a
                    // fresh token.
                    PENDING.remove(player.getUUID(), pending);
                    if (pending.afterOpened != null) pending.afterOpened.run();
                }));
    }

    public static void begin(ServerPlayer player) {
        if (player == null || player.hasDisconnected()) return;
        // A transition already in progress keeps its token, and its begin signal is sent again.
        Pending pending = PENDING.get(player.getUUID());
        // Reusing the token keeps the client's ready and Opened replies matched to the same entry,
        // and any callback already deferred is kept.
        long token = pending != null ? pending.token : TOKENS.incrementAndGet();
        if (pending == null) PENDING.put(player.getUUID(), new Pending(token, null));
        PacketDistributor.sendToPlayer(player, new Signal(token, true));
    }

    public static void ready(ServerPlayer player) {
        if (player == null || player.hasDisconnected()) return;
        Pending pending = PENDING.get(player.getUUID());
        // Does nothing when no transition is pending, for example after Opened has already removed
        // the entry.
        if (pending != null) PacketDistributor.sendToPlayer(player, new Signal(pending.token, false));
    }

    /**
     * Runs the callback once this client reports that the shutter of the
     * pending transition has opened. Returns false if no transition is pending.
     */
    public static boolean deferUntilOpened(ServerPlayer player, Runnable afterOpened) {
        if (player == null || afterOpened == null) return false;
        Pending pending = PENDING.get(player.getUUID());
        if (pending == null) return false;
        // Pending is immutable, so the entry is replaced; a second call replaces the first
        // callback instead of adding to it.
        PENDING.put(player.getUUID(), new Pending(pending.token, afterOpened));
        return true;
    }

    public static void opened(long token) {
        // A token of 0 comes from a shutter started without a server transition, so there is
        // nothing to report.
        if (FMLEnvironment.dist == Dist.CLIENT && token > 0L) {
            PacketDistributor.sendToServer(new Opened(token));
        }
    }

    private record Pending(long token, Runnable afterOpened) {}

    public record Signal(long token, boolean begin)
            implements CustomPacketPayload {
        public static final Type<Signal> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(PixelmonServerKorean.MOD_ID, "warp_transition"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Signal> CODEC =
                new StreamCodec<>() {
                    @Override
                    public Signal decode(RegistryFriendlyByteBuf buf) {
                        // Reads the token as a var-long and then the begin flag, the same order
                        // that encode writes them.
                        return new Signal(buf.readVarLong(), buf.readBoolean());
                    }

                    @Override
                    public void encode(RegistryFriendlyByteBuf buf, Signal signal) {
                        buf.writeVarLong(signal.token);
                        buf.writeBoolean(signal.begin);
                    }
                };

        @Override
        public Type<Signal> type() {
            return TYPE;
        }
    }

    public record Opened(long token) implements CustomPacketPayload {
        public static final Type<Opened> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(PixelmonServerKorean.MOD_ID, "warp_transition_opened"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Opened> CODEC =
                new StreamCodec<>() {
                    @Override
                    public Opened decode(RegistryFriendlyByteBuf buf) {
                        // Only the var-long token travels in this payload.
                        return new Opened(buf.readVarLong());
                    }

                    @Override
                    public void encode(RegistryFriendlyByteBuf buf, Opened opened) {
                        buf.writeVarLong(opened.token);
                    }
                };

        @Override
        public Type<Opened> type() {
            return TYPE;
        }
    }
}
