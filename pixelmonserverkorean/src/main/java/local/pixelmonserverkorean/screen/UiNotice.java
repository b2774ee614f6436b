/*
 * Defines a server-to-client payload carrying a notice text and a bad flag, and registers its
 * handler during mod setup. On the client the handler defers to the main thread. There it passes
 * the notice to GoScreen.notice only if a GoScreen is open, so notices sent while another screen
 * is showing are dropped.
 */
package local.pixelmonserverkorean.screen;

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

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public final class UiNotice {
    private UiNotice() {}

    public record Message(String text, boolean bad) implements CustomPacketPayload {
        public static final Type<Message> TYPE =
                new Type<>(ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "ui_notice"));
        /**
         * The wire order is the UTF-8 string, then the boolean; both sides must encode and decode
         * in this order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Message> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Message::text,
                ByteBufCodecs.BOOL, Message::bad,
                Message::new
        );

        @Override
        public Type<Message> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("psc-ui-2").playToClient(Message.TYPE, Message.CODEC, (Message message, IPayloadContext context) -> {
            // The subscriber is not limited to one side, so registration also runs on a dedicated
            // server; this guard keeps client classes from being touched there.
            if (FMLEnvironment.dist != Dist.CLIENT) {
                return;
            }
            // enqueueWork runs the screen check and notice on the main game thread, where screen
            // state is read.
            context.enqueueWork(() -> {
                if (Minecraft.getInstance().screen instanceof GoScreen) {
                    GoScreen.notice(message.text(), message.bad());
                }
            });
        });
    }
}
