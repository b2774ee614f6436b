/*
 * Registers a server-to-client payload that carries a notice text and a `bad` flag. When it
 * arrives on the client, it hands the text and flag to `GoScreen.notice` on the main client
 * thread. The packet codec and the handler share one `Message` record, and `register` ties them to
 * the mod's network version.
 */
package local.pixelmonserverkorean.screen;

import local.pixelmonserverkorean.PixelmonServerKorean;

import net.minecraft.client.Minecraft;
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

/** Shows server notices on the open {@link GoScreen}; notices arriving without one are dropped. */
@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class UiNotice {
    /**
     * Holds only static registration code, so it is never instantiated.
     */
    private UiNotice() {
    }

    public record Message(String text, boolean bad) implements CustomPacketPayload {
        /**
         * The id the channel uses to match this payload, so both sides must register the same
         * namespace and path.
         */
        public static final CustomPacketPayload.Type<Message> TYPE =
                new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(
                        "pixelmonserverkorean",
                        "ui_notice"));
        /**
         * Writes the text as a UTF-8 string and then the flag as a boolean, and reads them back in
         * the same order into the constructor, so reordering the pairs changes the wire format.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Message> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                Message::text,
                ByteBufCodecs.BOOL,
                Message::bad,
                Message::new);

        @Override
        public CustomPacketPayload.Type<Message> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Registration is tied to the mod's network version, so the client and server must agree
        // on that value for this payload to be accepted.
        event.registrar(PixelmonServerKorean.NETWORK_VERSION)
                .playToClient(Message.TYPE, Message.CODEC, (Message message, IPayloadContext context) -> {
                    // The handler stops early outside the client distribution, where there is no
                    // `Minecraft` instance to reach.
                    if (FMLEnvironment.dist != Dist.CLIENT) return;
                    // Deferred to the main client thread, so the screen check and the notice call
                    // run there and not on the network thread.
                    context.enqueueWork(() -> {
                        if (Minecraft.getInstance().screen instanceof GoScreen) {
                            GoScreen.notice(message.text(), message.bad());
                        }
                    });
                });
    }
}
