/*
 * Carries a client's click or search on an open custom menu to the server and routes it to that
 * menu. The codec writes six fields (four var-ints, a boolean and a string of at most 64
 * characters) and reads them back in the same order. register binds the payload as
 * client-to-server on the "psc-ui-2" registrar. Each received payload is moved onto the server's
 * main thread, gated by UiSessionServer.authorized, and then passed to handle, which delivers it
 * only to a Target menu whose container id matches.
 */
package local.pixelmonserverkorean.screen;

import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public record MenuRequest(int containerId, int revision, int slot, int button, boolean shift, String query)
        implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<MenuRequest> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "menu_request"));
    /**
     * The writer and the reader must list the fields in the same order, or every later field is
     * misread. Both sides cap query at 64 characters, so an over-long string makes encoding or
     * decoding fail rather than being cut.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MenuRequest> CODEC =
            StreamCodec.of((buf, request) -> {
                buf.writeVarInt(request.containerId);
                buf.writeVarInt(request.revision);
                buf.writeVarInt(request.slot);
                buf.writeVarInt(request.button);
                buf.writeBoolean(request.shift);
                buf.writeUtf(request.query, 64);
            }, buf -> new MenuRequest(buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readBoolean(), buf.readUtf(64)));

    @Override
    public CustomPacketPayload.Type<MenuRequest> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Handlers run on the network thread, so enqueueWork defers the menu access to the main
        // server thread.
        event.registrar("psc-ui-2").playToServer(TYPE, CODEC, (MenuRequest request, IPayloadContext context) ->
                context.enqueueWork(() -> {
                    // Payloads with no server player, or from a player who is not authorized, are
                    // dropped without any reply.
                    if (context.player() instanceof ServerPlayer player && UiSessionServer.authorized(player)) {
                        handle(player, request);
                    }
                }));
    }

    public static void handle(ServerPlayer player, MenuRequest request) {
        // Matching containerId discards requests aimed at a menu that has since been closed or
        // replaced, for example id 5 while menu 6 is open.
        if (player.isAlive()
                && player.containerMenu.containerId == request.containerId
                && player.containerMenu instanceof Target target) {
            // Activity is recorded before the acceptance check, so a request that is rejected and
            // answered with a resync still counts.
            target.menuRequestActivity();
            if (target.acceptsRequest(request)) {
                target.request(request);
            } else {
                target.resyncRequest();
            }
        }
    }

    /**
     * Only request must be implemented; by default a Target accepts everything and treats activity
     * and resync as no-ops.
     */
    public interface Target {
        void request(MenuRequest request);
        default void menuRequestActivity() {}
        default boolean acceptsRequest(MenuRequest request) { return true; }
        default void resyncRequest() {}
    }
}
