/*
 * Keeps the client side of a server-driven UI session, identified by a flow counter, a screen
 * counter and a per-connection request counter. While a flow is active, send takes outgoing
 * container clicks, menu requests and chat commands and wraps each in a UiProtocol.Action stamped
 * with the current flow and screen; a container close becomes a cancel instead. receive applies
 * server events: open and Pixelmon-screen events replace flow and screen and remember the
 * resulting screen as owner, while every other event only patches when flow, screen and the
 * displayed screen all still match. All state is static and is wiped whenever the client's
 * connection object changes. The applying flag stops screen changes made while applying an event
 * from being sent back as actions or cancels.
 */
package local.pixelmonserverkorean.screen.lifecycle.client;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import local.pixelmonserverkorean.mixin.PixelmonOpenScreenAccess;
import local.pixelmonserverkorean.screen.MenuRequest;
import local.pixelmonserverkorean.screen.lifecycle.UiProtocol;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client endpoint for the ordered UI session. Packets are accepted from the
 * current connection only; flow/screen monotonicity rejects stale transport.
 */
public final class UiClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("pixelmonserverkorean/ui");

    /**
     * Compared by identity in syncConnection; any change, including becoming null on disconnect,
     * zeroes every counter below.
     */
    private static Connection connection;
    /**
     * Zero means no active flow, so send passes packets through and cancel has nothing to close.
     */
    private static long flow;
    private static long screen;
    /**
     * Incremented before each Action is built, so the first Action on a connection carries 1.
     */
    private static long request;
    /**
     * Highest flow closed locally or failed on this connection; receive drops every event whose
     * flow is at or below it, so late server events for a closed flow are ignored.
     */
    private static long cancelledThrough;
    private static boolean applying;
    /**
     * Screen shown after the last full event; patch events apply only while minecraft.screen is
     * this same instance.
     */
    private static Screen owner;

    private UiClient() {}

    /**
     * Syncing first means an id left over from an earlier connection is never returned; after a
     * reconnect this yields 0.
     */
    public static long screenId() {
        syncConnection();
        return screen;
    }

    private static void syncConnection() {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        Connection current = listener == null ? null : listener.getConnection();
        if (current == connection) return;
        connection = current;
        flow = screen = request = cancelledThrough = 0L;
        owner = null;
    }

    /**
     * Closes caused by receive itself, such as replacing one screen with another, must not cancel
     * the flow they belong to.
     */
    public static void closedLocally() {
        if (!applying) cancel();
    }

    private static void cancel() {
        syncConnection();
        if (flow == 0L) return;
        // Copied before the fields are zeroed so the Action still names the flow and screen being
        // closed.
        long closingFlow = flow;
        long closingScreen = screen;
        // Math.max keeps the watermark from moving backwards if an older flow is somehow cancelled
        // later.
        cancelledThrough = Math.max(cancelledThrough, flow);
        flow = screen = 0L;
        owner = null;
        // Local state is cleared even when disconnected; only the notice to the server is skipped.
        if (connection != null && connection.isConnected()) {
            // action 3: close
            PacketDistributor.sendToServer(new UiProtocol.Action(
                    closingFlow, closingScreen, ++request,
                    UiProtocol.CANCEL, null), new CustomPacketPayload[0]);
        }
    }

    /**
     * True means the packet was taken over here, as a wrapped Action or as a cancel; false leaves
     * it untouched.
     */
    public static boolean send(Packet<?> packet) {
        syncConnection();
        // Packets produced while an event is being applied are never wrapped.
        if (flow == 0L || applying) return false;
        if (packet instanceof ServerboundContainerClosePacket) {
            cancel();
            return true;
        }
        // action types: 0 click, 1 menu request, 2 chat command
        int type;
        Object payload;
        if (packet instanceof ServerboundContainerClickPacket click) {
            type = UiProtocol.CLICK;
            payload = click;
        } else if (packet instanceof ServerboundCustomPayloadPacket custom
                && custom.payload() instanceof MenuRequest request) {
            type = UiProtocol.REQUEST;
            payload = request;
        } else if (packet instanceof ServerboundChatCommandPacket command) {
            type = UiProtocol.COMMAND;
            payload = command.command();
        } else return false;
        PacketDistributor.sendToServer(new UiProtocol.Action(flow, screen, ++UiClient.request, type, payload),
                new CustomPacketPayload[0]);
        return true;
    }

    public static void receive(UiProtocol.Event event, Connection eventConnection) {
        syncConnection();
        Minecraft minecraft = Minecraft.getInstance();
        // Events from another connection, without a player, for a cancelled flow or for an older
        // flow than the current one are dropped.
        if (eventConnection != connection || minecraft.player == null
                || event.flow() <= cancelledThrough || event.flow() < flow) return;

        int operation = event.operation();
        // operations 0 (open) and 6 (pixelmon screen) start a new screen; the rest patch the current one
        boolean full = operation == UiProtocol.OPEN || operation == UiProtocol.FOREIGN;
        if (!full && (event.flow() != flow || event.screen() != screen
                || minecraft.screen != owner)) return;
        // A full event in the current flow may reopen the same screen id but not go back: with
        // flow 5 screen 3 active, flow 5 screen 2 is dropped, while flow 6 screen 1 is accepted.
        if (full && event.flow() == flow && event.screen() < screen) return;

        RuntimeException failure = null;
        long failedFlow = 0L;
        long failedScreen = 0L;
        applying = true;
        try {
            if (full) {
                // Counters move to the event before its screen is built, so the new state is
                // already in place once the screen is shown.
                flow = event.flow();
                screen = event.screen();
            }
            switch (operation) {
                case UiProtocol.OPEN -> UiScreens.show((ClientboundOpenScreenPacket) event.body(), false);
                case UiProtocol.UPDATE -> UiScreens.show((ClientboundOpenScreenPacket) event.body(), true);
                case UiProtocol.CLOSE -> {
                    minecraft.player.clientSideCloseContainer();
                    // CLOSE does not raise cancelledThrough, so a later full event of the same
                    // flow can still open a screen.
                    flow = screen = 0L;
                    owner = null;
                }
                case UiProtocol.CONTENT -> ((ClientboundContainerSetContentPacket) event.body())
                        .handle(minecraft.getConnection());
                case UiProtocol.SLOT -> ((ClientboundContainerSetSlotPacket) event.body())
                        .handle(minecraft.getConnection());
                case UiProtocol.DATA -> ((ClientboundContainerSetDataPacket) event.body())
                        .handle(minecraft.getConnection());
                case UiProtocol.FOREIGN -> {
                    var addon = (PixelmonOpenScreenAccess) event.body();
                    // Drops the current container menu before the Pixelmon screen is created.
                    minecraft.player.containerMenu = minecraft.player.inventoryMenu;
                    minecraft.setScreen(ClientProxy.createScreen(minecraft.player,
                            addon.ui$gui(), addon.ui$data()));
                }
                default -> {}
            }
            if (full) owner = minecraft.screen;
        } catch (RuntimeException error) {
            // A failed patch propagates unchanged and leaves state as it was; only failed full
            // transitions are rolled back.
            if (!full) throw error;
            failure = error;
            failedFlow = event.flow();
            failedScreen = event.screen();
            // Marks the failed flow as cancelled so its remaining events are ignored.
            cancelledThrough = Math.max(cancelledThrough, failedFlow);
            // Each close step has its own try so one failure cannot skip the other; secondary
            // failures are attached to the original error.
            try {
                minecraft.player.clientSideCloseContainer();
            } catch (RuntimeException closeFailure) {
                error.addSuppressed(closeFailure);
            }
            try {
                if (minecraft.screen != null) minecraft.setScreen(null);
            } catch (RuntimeException closeFailure) {
                error.addSuppressed(closeFailure);
            }
            flow = screen = 0L;
            owner = null;
        } finally {
            applying = false;
        }
        // Handled after the finally block, so applying is already false when the cancel is sent.
        if (failure != null) {
            LOGGER.error("서버 UI 전환 실패: flow={} screen={} operation={}",
                    failedFlow, failedScreen, operation, failure);
            if (connection != null && connection.isConnected()) {
                PacketDistributor.sendToServer(new UiProtocol.Action(
                        failedFlow, failedScreen, ++request,
                        UiProtocol.CANCEL, null), new CustomPacketPayload[0]);
            }
            return;
        }

        // An update that leaves no screen open ends the flow, and the server is told.
        if (operation == UiProtocol.UPDATE && minecraft.screen == null) cancel();
    }
}
