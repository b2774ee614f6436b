package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc.ClientInitializeStoragePacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import local.pixelmonserverkorean.screen.ServerHubScreen;
import local.pixelmonserverkorean.screen.lifecycle.UiProtocol;
import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;
import local.pixelmonserverkorean.screen.lifecycle.client.UiClient;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The ordered UI session: the server's screens travel as numbered events, the client keeps to the newest flow. */
class UiSessionTest {
    private static final String HUB = "psc:hub:v1:{\"money\":\"500\",\"cash\":\"1\",\"guide\":0,\"minutes\":0,\"products\":0,"
            + "\"caught\":0,\"attended\":true,\"voted\":false,\"reward\":\"\"}";

    @BeforeAll
    static void start() {
        AddonHost.start();
        // The client holds a PC, as after the server initialised the player's storage.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new ClientInitializeStoragePacket(UUID.randomUUID(), 2));
    }

    @Test
    void mainModScreenRequestsOpenTheirScreen() {
        AddonHost.CLIENT.setScreen(null);
        OpenScreenPacket.open(AddonHost.PLAYER, EnumGuiScreen.PC);
        assertInstanceOf(PCScreen.class, AddonHost.CLIENT.screen);
        AddonHost.CLIENT.setScreen(null);
    }

    @Test
    void sessionScreensOpenInOrderAndACloseOnTheClientEndsTheFlowOnBothSides() {
        var open = new ClientboundOpenScreenPacket(50, MenuType.GENERIC_9x6, Component.literal("허브").withStyle(s -> s.withInsertion(HUB)));
        assertTrue(UiSessionServer.intercept(AddonHost.PLAYER, open, null));
        var hub = assertInstanceOf(ServerHubScreen.class, AddonHost.CLIENT.screen);
        assertEquals("500", hub.state().money());
        long hubScreen = UiSessionServer.screen(AddonHost.PLAYER);
        assertEquals(hubScreen, UiClient.screenId());
        // One counter numbers flows and screens: this flow took the id just before its first screen.
        long flow = hubScreen - 1;
        // The main mod's own screen request inside the session: the client builds it through the main mod.
        assertTrue(UiSessionServer.intercept(AddonHost.PLAYER,
                new ClientboundCustomPayloadPacket(new OpenScreenPacket(EnumGuiScreen.PC, List.of())), null));
        assertInstanceOf(PCScreen.class, AddonHost.CLIENT.screen);
        // An older screen of the same flow arriving late is dropped.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new UiProtocol.Event(flow, hubScreen, 0, UiProtocol.OPEN, open));
        assertInstanceOf(PCScreen.class, AddonHost.CLIENT.screen);
        // The player closes the screen: the server's session ends, and events of that flow no longer open anything.
        AddonHost.CLIENT.setScreen(null);
        UiClient.closedLocally();
        assertFalse(UiSessionServer.owns(AddonHost.PLAYER));
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new UiProtocol.Event(flow, hubScreen + 5, 0, UiProtocol.OPEN, open));
        assertNull(AddonHost.CLIENT.screen);
    }

    @Test
    void theInventoryContentStillGoesOutFromAStaleTransaction() {
        var open = new ClientboundOpenScreenPacket(60, MenuType.GENERIC_9x6, Component.literal("허브").withStyle(s -> s.withInsertion(HUB)));
        assertTrue(UiSessionServer.intercept(AddonHost.PLAYER, open, null));
        long flow = UiSessionServer.screen(AddonHost.PLAYER) - 1;
        Runnable[] later = new Runnable[1];
        UiSessionServer.run(AddonHost.PLAYER, () -> later[0] = UiSessionServer.retain(() -> assertFalse(UiSessionServer.intercept(AddonHost.PLAYER,
                new net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket(0, 1,
                        net.minecraft.core.NonNullList.withSize(46, net.minecraft.world.item.ItemStack.EMPTY), net.minecraft.world.item.ItemStack.EMPTY), null))));
        // The player cancels the flow before the continuation runs, so its transaction is stale.
        UiSessionServer.accept(AddonHost.PLAYER, new UiProtocol.Action(flow, 0, 0, UiProtocol.CANCEL, null));
        assertFalse(UiSessionServer.owns(AddonHost.PLAYER));
        later[0].run();
        AddonHost.CLIENT.setScreen(null);
    }
}
