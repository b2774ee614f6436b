/*
 * Defines the server-to-client packet that carries one player's four armor-slot visibility flags,
 * and registers its handler when payload handlers are registered. On the physical client, each
 * received State is passed to ArmorVisibility on the main game thread through enqueueWork.
 */
package local.pixelmonserverkorean.appearance;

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

@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class ArmorVisibilitySync {
    private ArmorVisibilitySync() {
    }

    public record State(String player, boolean head, boolean chest, boolean legs, boolean feet)
            implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "armor_visibility"));
        /**
         * Fields go on the wire in record order: the player as a UTF-8 string, then head, chest,
         * legs and feet as one boolean each. The constructor reads them back in that same order,
         * so reordering either side breaks decoding.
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
        // The registrar's version string is the protocol version for this payload. playToClient
        // makes the payload travel only from server to client.
        event.registrar("1.1.22").playToClient(State.TYPE, State.CODEC, (payload, context) -> {
            // This keeps the client-side ArmorVisibility call from running on a dedicated server.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                context.enqueueWork(() -> ArmorVisibility.accept(payload));
            }
        });
    }
}
