/*
 * Carries a player's worn appearance from server to client. The Equipment payload holds a player
 * string and four slot strings (head, back, hand, pokemon). register installs a client-bound
 * handler that passes each received payload to Wearables.accept on the client's main thread;
 * sending is left to callers.
 */
package local.pixelmonserverkorean.appearance;

import local.pixelmonserverkorean.PixelmonServerKorean;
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
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = PixelmonServerKorean.MOD_ID)
public final class AppearanceSync {
    private AppearanceSync() {}

    public record Equipment(String player, String head, String back, String hand, String pokemon) implements CustomPacketPayload {
        public static final Type<Equipment> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(PixelmonServerKorean.MOD_ID, "appearance"));
        /**
         * Fields are written and read as UTF-8 strings in record order, player first, so
         * reordering or adding a field changes the wire format and both sides need the same build.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Equipment> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Equipment::player,
                ByteBufCodecs.STRING_UTF8, Equipment::head,
                ByteBufCodecs.STRING_UTF8, Equipment::back,
                ByteBufCodecs.STRING_UTF8, Equipment::hand,
                ByteBufCodecs.STRING_UTF8, Equipment::pokemon,
                Equipment::new
        );

        @Override
        public Type<Equipment> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PixelmonServerKorean.NETWORK_VERSION);
        registrar.playToClient(Equipment.TYPE, Equipment.CODEC,
                (equipment, context) -> {
                    // The dist check keeps the client-only Wearables call off dedicated servers,
                    // and enqueueWork moves it from the network thread to the main thread.
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        context.enqueueWork(() -> Wearables.accept(equipment));
                    }
                });
    }
}
