/*
 * Defines the server-to-client payload that carries a resource pack URL, its SHA-1 hex digest and
 * its byte size, and registers it so a client hands each received payload to PackSyncClient.
 * PackSyncServer builds and sends it on login.
 */
package local.pixelmonserverkorean.packsync;

import local.pixelmonserverkorean.packsync.client.PackSyncClient;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Payload telling the client where to download the server's UI resource pack and how to verify it.
 */
@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class PackSync {

    private PackSync() {
    }

    public record Info(String url, String sha1, long size) implements CustomPacketPayload {

        public static final Type<Info> TYPE =
                new Type<>(ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "pack_info"));

        /**
         * Fields are written and read in this order (url, sha1, size), so both sides must use this
         * same codec; size is a variable-length long.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Info> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Info::url,
                ByteBufCodecs.STRING_UTF8, Info::sha1,
                ByteBufCodecs.VAR_LONG, Info::size,
                Info::new);

        @Override
        public Type<Info> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The registrar version string must match on client and server. playToClient makes this a
        // payload that only flows from server to client.
        event.registrar("1.1.22").playToClient(Info.TYPE, Info.CODEC, (Info info, IPayloadContext ctx) -> {
            // The handler only calls into PackSyncClient on a physical client.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                PackSyncClient.onInfo(info);
            }
        });
    }
}
