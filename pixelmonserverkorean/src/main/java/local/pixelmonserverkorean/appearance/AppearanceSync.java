/*
 * Defines the server-to-client packet naming what one player wears in the head, back, hand and
 * pokemon slots, and registers it on the mod event bus. On the physical client, each decoded
 * Equipment is handed to Wearables on the main game thread. The packet uses the same protocol
 * version string as the armor visibility packet.
 */
package local.pixelmonserverkorean.appearance;

import local.pixelmonserverkorean.appearance.client.Wearables;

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
public final class AppearanceSync {
    private AppearanceSync() {
    }

    /**
     * Every component is a string, and STRING_UTF8 has no null encoding. A sender must therefore
     * put some non-null string in every slot.
     */
    public record Equipment(
            String player,
            String head,
            String back,
            String hand,
            String pokemon
    ) implements CustomPacketPayload {
        public static final Type<Equipment> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "appearance"));
        /**
         * The wire order is player, head, back, hand, pokemon, each as a UTF-8 string. The
         * Equipment constructor receives them in exactly this order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Equipment> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Equipment::player,
                ByteBufCodecs.STRING_UTF8, Equipment::head,
                ByteBufCodecs.STRING_UTF8, Equipment::back,
                ByteBufCodecs.STRING_UTF8, Equipment::hand,
                ByteBufCodecs.STRING_UTF8, Equipment::pokemon,
                Equipment::new);

        @Override
        public Type<Equipment> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // playToClient limits this payload to the server-to-client direction.
        event.registrar("1.1.22").playToClient(Equipment.TYPE, Equipment.CODEC, (payload, context) -> {
            // The dist check keeps the client-only Wearables call off a dedicated server.
            // enqueueWork defers the update to the main thread.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                context.enqueueWork(() -> Wearables.accept(payload));
            }
        });
    }
}
