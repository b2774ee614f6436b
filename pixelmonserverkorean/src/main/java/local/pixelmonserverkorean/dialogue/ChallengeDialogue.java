/*
 * Shows a paged text dialogue on one player's client and runs a server-side action only after that
 * client reports finishing it. open stores a Pending entry under the player's UUID with a fresh
 * token, then sends an Open payload with the title and the pages joined by a separator character.
 * The client splits the pages and opens ChallengeDialogueScreen, which sends a Complete payload
 * with the same token after the last page. The server runs the action only if that token matches
 * the stored one, so after a newer open or a cancel, an older acknowledgement does nothing.
 */
package local.pixelmonserverkorean.dialogue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import local.pixelmonserverkorean.dialogue.client.ChallengeDialogueScreen;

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

/**
 * Text-only dialogue shown on the client; the pending action runs on the server
 * once the client acknowledges the last page with the matching token.
 */
public final class ChallengeDialogue {
    /**
     * Control character used to join pages into one string; clean replaces it in every incoming
     * text, so page content can never add a page break.
     */
    private static final char PAGE_SEPARATOR = '\u001E';
    /**
     * Seeded from the clock and incremented on each open, so each dialogue gets its own token to
     * match against its acknowledgement.
     */
    private static final AtomicLong TOKENS = new AtomicLong(System.nanoTime());
    /**
     * Holds at most one waiting action per player; a second open for the same player replaces the
     * first.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    private ChallengeDialogue() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Uses the same channel version string as HudSync's registration.
        PayloadRegistrar registrar = event.registrar("psc-ui-2");
        registrar.playToClient(Open.TYPE, Open.CODEC, (payload, context) -> {
            // The screen class is only reached on the physical client, and opening it is queued
            // onto the main thread rather than run on the network thread.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                context.enqueueWork(() -> ChallengeDialogueScreen.open(
                        payload.token(), payload.title(), split(payload.pages())));
            }
        });
        registrar.playToServer(Complete.TYPE, Complete.CODEC, (payload, context) -> context.enqueueWork(() -> {
            // Acknowledgements from players who have left or are dead are ignored, and their entry
            // stays until cancel or a new open replaces it.
            if (context.player() instanceof ServerPlayer player && !player.hasDisconnected() && player.isAlive()) {
                Pending pending = PENDING.get(player.getUUID());
                // A stale token, for example one from a dialogue that a later open replaced,
                // returns without running anything.
                if (pending == null || pending.token() != payload.token()) return;
                // The two-argument remove drops the entry only while it is still this same
                // Pending, and it runs before the action so one entry cannot fire twice.
                PENDING.remove(player.getUUID(), pending);
                pending.action().run();
            }
        }));
    }

    public static void open(ServerPlayer player, String title, List<String> pages, Runnable action) {
        // Nothing is stored or sent when any input is missing or the page list is empty.
        if (player == null || player.hasDisconnected() || pages == null || pages.isEmpty() || action == null) return;

        long token = TOKENS.incrementAndGet();
        String joined = String.join(String.valueOf(PAGE_SEPARATOR),
                pages.stream().map(ChallengeDialogue::clean).toList());
        // The entry is stored before the packet goes out and replaces any earlier entry for this
        // player.
        PENDING.put(player.getUUID(), new Pending(token, action));
        PacketDistributor.sendToPlayer(player, new Open(token, clean(title), joined));
    }

    /** Drops an unfinished client-ack waiter. */
    public static void cancel(UUID player) {
        if (player != null) PENDING.remove(player);
    }

    public static void cancel(ServerPlayer player) {
        if (player != null) cancel(player.getUUID());
    }

    private static String clean(String raw) {
        // Null becomes an empty string; separator characters become spaces and outer whitespace is
        // stripped, so a page of only spaces arrives as an empty page.
        return raw == null ? "" : raw.replace(PAGE_SEPARATOR, ' ').strip();
    }

    private static List<String> split(String joined) {
        // Limit -1 keeps trailing empty pages, so the client gets the page count the server
        // joined; pages "a" and "" give two entries, not one.
        return List.of(joined.split(String.valueOf(PAGE_SEPARATOR), -1));
    }

    /**
     * Token and action waiting for one player's acknowledgement.
     */
    private record Pending(long token, Runnable action) {}

    /**
     * Server-to-client request to show the dialogue; pages holds the separator-joined text.
     */
    public record Open(long token, String title, String pages) implements CustomPacketPayload {
        public static final Type<Open> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
                "pixelmonserverkorean", "challenge_dialogue_open"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = new StreamCodec<>() {
            @Override
            public Open decode(RegistryFriendlyByteBuf buffer) {
                // These caps must match encode: 160 characters for the title and 4096 for all
                // pages together.
                return new Open(buffer.readVarLong(), buffer.readUtf(160), buffer.readUtf(4096));
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Open payload) {
                buffer.writeVarLong(payload.token);
                buffer.writeUtf(payload.title, 160);
                buffer.writeUtf(payload.pages, 4096);
            }
        };

        @Override
        public Type<Open> type() {
            return TYPE;
        }
    }

    /**
     * Client-to-server acknowledgement carrying only the token of the finished dialogue.
     */
    public record Complete(long token) implements CustomPacketPayload {
        public static final Type<Complete> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
                "pixelmonserverkorean", "challenge_dialogue_complete"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Complete> CODEC = new StreamCodec<>() {
            @Override
            public Complete decode(RegistryFriendlyByteBuf buffer) {
                return new Complete(buffer.readVarLong());
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Complete payload) {
                buffer.writeVarLong(payload.token);
            }
        };

        @Override
        public Type<Complete> type() {
            return TYPE;
        }
    }
}
