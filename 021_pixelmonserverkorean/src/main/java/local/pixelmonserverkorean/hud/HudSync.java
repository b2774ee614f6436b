/*
 * Registers one server-to-client payload that carries HUD state as a JSON string, keyed to the
 * mod's network version. On the client, the handler queues each packet onto the game thread.
 * There, ServerHud parses the string into a View using the shared Gson instance.
 */
package local.pixelmonserverkorean.hud;

import com.google.gson.Gson;

import local.pixelmonserverkorean.PixelmonServerKorean;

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

@EventBusSubscriber(modid = PixelmonServerKorean.MOD_ID)
public final class HudSync {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar(PixelmonServerKorean.NETWORK_VERSION).playToClient(
                State.TYPE,
                State.CODEC,
                (packet, context) -> {
                    // The dist check keeps server-side handling away from the client-only
                    // ServerHud. enqueueWork applies the update on the same thread that renders,
                    // so the state field is written and read from one thread.
                    if (FMLEnvironment.dist == Dist.CLIENT) context.enqueueWork(() -> ServerHud.accept(packet));
                });
    }

    public record State(String json)
            implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "hud"));
        /**
         * Encodes the record as a single UTF-8 string field and rebuilds it through the canonical
         * constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                State::json,
                State::new);

        @Override
        public Type<State> type() {
            return TYPE;
        }
    }

    /**
     * Gson fills this by component name. Absent strings arrive as null, which ServerHud.accept
     * rejects, while absent numbers and flags take their zero defaults.
     */
    public record View(
            boolean enabled,
            String money,
            String cash,
            String location,
            int online,
            String objective,
            String progress,
            int completed,
            int steps) {
    }

    public static final Gson JSON = new Gson();
}
