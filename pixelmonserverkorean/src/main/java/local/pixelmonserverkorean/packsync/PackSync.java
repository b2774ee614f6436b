/*
 * Declares the one server-to-client payload that carries the resource pack's download URL, SHA-1
 * and byte size, and registers it on the mod event bus. When the payload arrives on a client, it
 * is handed to PackSyncClient together with the connection it came through, and that class does
 * the downloading and applying.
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
 * 서버가 보낸 리소스팩 정보를 받아 클라이언트에서 적용하도록 넘깁니다.
 */
@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public final class PackSync {
    private PackSync() {}

    /**
     * 필요한 팩의 다운로드 주소, SHA-1, 크기를 보냅니다.
     */
    public record Info(String url, String sha1, long size) implements CustomPacketPayload {
        public static final Type<Info> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "pack_info"));

        /**
         * Fields are written and read in the order url, sha1, size; the size is a variable-length
         * long, so small sizes take only a few bytes.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Info> CODEC =
            StreamCodec.composite(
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
        event.registrar("psc-ui-2")
            .playToClient(Info.TYPE, Info.CODEC, (Info info, IPayloadContext context) -> {
                // This check keeps the client-only PackSyncClient from being reached on a
                // dedicated server.
                if (FMLEnvironment.dist == Dist.CLIENT) {
                    PackSyncClient.onInfo(info, context.connection());
                }
            });
    }
}
