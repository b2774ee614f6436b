/*
 * Sends which of a player's four armor slots are shown, from server to client. The State payload
 * pairs a player string with head, chest, legs and feet flags, and register installs a
 * client-bound handler that hands each State to ArmorVisibility.accept on the client's main
 * thread.
 */
package local.pixelmonserverkorean.appearance;

import local.pixelmonserverkorean.PixelmonServerKorean;
import local.pixelmonserverkorean.appearance.client.ArmorVisibility;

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

@EventBusSubscriber(modid = PixelmonServerKorean.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class ArmorVisibilitySync {
    private ArmorVisibilitySync() {}

    public record State(String player, boolean head, boolean chest, boolean legs, boolean feet) implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(PixelmonServerKorean.MOD_ID, "armor_visibility"));
        /**
         * Encoded as one UTF-8 string and then four booleans in head, chest, legs, feet order;
         * decode reads them back in that same order, so both sides must agree on it.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, State::player,
                ByteBufCodecs.BOOL, State::head,
                ByteBufCodecs.BOOL, State::chest,
                ByteBufCodecs.BOOL, State::legs,
                ByteBufCodecs.BOOL, State::feet,
                State::new
        );

        @Override
        public Type<State> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar(PixelmonServerKorean.NETWORK_VERSION)
                .playToClient(State.TYPE, State.CODEC, (payload, context) -> {
                    // Dedicated servers skip the update; on the client, enqueueWork defers it to
                    // the main thread instead of the network thread.
                    if (FMLEnvironment.dist == Dist.CLIENT) context.enqueueWork(() -> ArmorVisibility.accept(payload));
                });
    }
}
