/*
 * Declares the HUD payload, a single JSON string the server sends to clients, and the View record
 * that string is parsed into. register adds the payload on the same channel version as the
 * dialogue payloads and hands each one, on the client's main thread, to ServerHud.accept.
 */
package local.pixelmonserverkorean.hud;

import com.google.gson.Gson;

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

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public final class HudSync {
    public record State(String json) implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
                "pixelmonserverkorean", "hud"));
        public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, State::json, State::new);

        @Override
        public Type<State> type() {
            return TYPE;
        }
    }

    /**
     * A safariSeconds below zero means no safari timer; the nine-argument constructor sets -1 for
     * that case.
     */
    public record View(boolean enabled, String money, String cash, String location, int online,
            String objective, String progress, int completed, int steps, long safariSeconds) {
        public View(boolean enabled, String money, String cash, String location, int online,
                String objective, String progress, int completed, int steps) {
            this(enabled, money, cash, location, online, objective, progress, completed, steps, -1L);
        }
    }

    /**
     * Shared Gson instance that ServerHud uses to parse State JSON into View.
     */
    public static final Gson JSON = new Gson();

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("psc-ui-2").playToClient(State.TYPE, State.CODEC,
                (payload, context) -> {
                    // ServerHud uses client classes, so it is only reached on the physical client.
                    if (FMLEnvironment.dist == Dist.CLIENT) context.enqueueWork(() -> ServerHud.accept(payload));
                });
    }
}
