/*
 * Sends a player's click or search query on an open menu to the server as a custom payload. The
 * codec writes six fields in a fixed order, and registration binds it to the client-to-server
 * direction. The handler moves to the main thread and delivers the request only to a living
 * player's matching menu that implements Target.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public record MenuRequest(int containerId, int revision, int slot, int button, boolean shift, String query) implements CustomPacketPayload {
    public static final Type<MenuRequest> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "menu_request"));

    /**
     * Reads must mirror the write order exactly, or fields get swapped; a query longer than 64
     * characters makes encoding or decoding throw instead of being cut short.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MenuRequest> CODEC =
            StreamCodec.of((buffer, request) -> {
                buffer.writeVarInt(request.containerId);
                buffer.writeVarInt(request.revision);
                buffer.writeVarInt(request.slot);
                buffer.writeVarInt(request.button);
                buffer.writeBoolean(request.shift);
                buffer.writeUtf(request.query, 64);
            }, buffer -> new MenuRequest(
                    buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(),
                    buffer.readBoolean(), buffer.readUtf(64)));

    @Override
    public Type<MenuRequest> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // The version string given to the registrar must match on client and server for this
        // payload channel to be accepted.
        event.registrar("1.1.22").playToServer(TYPE, CODEC, (request, context) -> handle(request, context));
    }

    // Forwards the request only to the menu the player currently has open.
    private static void handle(MenuRequest request, IPayloadContext context) {
        // enqueueWork defers the menu lookup to the main game thread, because the network handler
        // runs on a separate thread.
        context.enqueueWork(() -> handle(context.player(), request));
    }

    public static void handle(final Player player, MenuRequest request) {
        // The containerId check drops requests meant for a menu that was closed or replaced after
        // the client sent them.
        if (player.isAlive() && player.containerMenu.containerId == request.containerId
                && player.containerMenu instanceof final Target target)
            target.request(request);
    }

    public interface Target {
        void request(MenuRequest request);
    }
}
