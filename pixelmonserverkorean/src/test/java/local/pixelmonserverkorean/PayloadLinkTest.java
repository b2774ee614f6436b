/*
 * Exercises the addon's network payloads through the running host. It checks which direction each
 * payload is registered in and with what version. It also covers the challenge dialogue round
 * trip, the warp shutter handshake, and armour visibility arriving in the client-side store.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import local.pixelmonserverkorean.appearance.ArmorVisibilitySync;
import local.pixelmonserverkorean.appearance.client.ArmorVisibility;
import local.pixelmonserverkorean.client.WarpTransitionSync;
import local.pixelmonserverkorean.dialogue.ChallengeDialogue;
import local.pixelmonserverkorean.dialogue.client.ChallengeDialogueScreen;
import local.pixelmonserverkorean.hud.HudSync;
import local.pixelmonserverkorean.packsync.PackSync;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PayloadLinkTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void payloadsAreRegisteredWithTheNetworkVersionInTheirDirection() {
        // Every payload below must be registered with this exact string, so changing
        // NETWORK_VERSION also means changing this expectation.
        assertEquals("psc-ui-2", PixelmonServerKorean.NETWORK_VERSION);
        // Five client-bound types are looked up in the CLIENTBOUND registry. The assertion message
        // is the payload id, so a failure names the payload.
        for (var type : List.of(HudSync.State.TYPE, ChallengeDialogue.Open.TYPE, WarpTransitionSync.Signal.TYPE,
                ArmorVisibilitySync.State.TYPE, PackSync.Info.TYPE))
            assertEquals(PixelmonServerKorean.NETWORK_VERSION, NetworkRegistry.get(type.id(), PacketFlow.CLIENTBOUND).version(), type.id().toString());
        // The dialogue completion and the shutter's opened reply go from client to server, so they
        // are looked up as SERVERBOUND.
        for (var type : List.of(ChallengeDialogue.Complete.TYPE, WarpTransitionSync.Opened.TYPE))
            assertEquals(PixelmonServerKorean.NETWORK_VERSION, NetworkRegistry.get(type.id(), PacketFlow.SERVERBOUND).version(), type.id().toString());
        // A client-bound payload has no server-side handler.
        assertNull(NetworkRegistry.get(HudSync.State.TYPE.id(), PacketFlow.SERVERBOUND));
    }

    @Test
    void dialogueOpensOnTheClientAndItsAcknowledgementRunsTheServerAction() {
        AtomicInteger ran = new AtomicInteger();
        // A dialogue with two pages is opened, and its server action counts how often it runs.
        ChallengeDialogue.open(AddonHost.PLAYER, "관장 도전", List.of("첫 장", "둘째 장"), ran::incrementAndGet);
        var screen = assertInstanceOf(ChallengeDialogueScreen.class, AddonHost.CLIENT.screen);
        // Each page is first revealed whole, then turned; the last press acknowledges.
        for (int press = 0; press < 4; press++) screen.keyPressed(32, 0, 0);
        assertNull(AddonHost.CLIENT.screen);
        assertEquals(1, ran.get());
        // A repeated or stale acknowledgement does nothing.
        PacketDistributor.sendToServer(new ChallengeDialogue.Complete(12345L));
        assertEquals(1, ran.get());
    }

    @Test
    void warpShutterOpensOnlyOnceTheServerIsReadyAndThenTheServerContinues() throws InterruptedException {
        // Any screen left open by an earlier test is cleared before the warp begins.
        AddonHost.CLIENT.setScreen(null);
        AtomicInteger continued = new AtomicInteger();
        WarpTransitionSync.begin(AddonHost.PLAYER);
        // Once a transition has begun, the action is queued rather than run, and the call returns
        // true.
        assertTrue(WarpTransitionSync.deferUntilOpened(AddonHost.PLAYER, continued::incrementAndGet));
        // Without the ready signal the client's shutter stays closed, whatever the time.
        long until = System.currentTimeMillis() + 1300;
        while (System.currentTimeMillis() < until) {
            AddonHost.CLIENT.render(0, 0, 0f);
            Thread.sleep(20);
        }
        assertEquals(0, continued.get());
        // After the ready signal, frames keep rendering until the shutter opens and the queued
        // action has run exactly once.
        WarpTransitionSync.ready(AddonHost.PLAYER);
        AddonHost.awaitClient(() -> {
            AddonHost.CLIENT.render(0, 0, 0f);
            return continued.get() == 1;
        });
        // With the transition finished, the call returns false, so nothing is deferred this time.
        assertFalse(WarpTransitionSync.deferUntilOpened(AddonHost.PLAYER, continued::incrementAndGet));
    }

    @Test
    void armourVisibilityReachesTheClient() {
        var id = AddonHost.PLAYER.getUUID();
        // The first flag is false, which hides the head. A hand slot has no flag in the state and
        // still reads as visible.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new ArmorVisibilitySync.State(id.toString(), false, true, true, false));
        assertFalse(ArmorVisibility.visible(id, EquipmentSlot.HEAD));
        assertTrue(ArmorVisibility.visible(id, EquipmentSlot.CHEST));
        assertTrue(ArmorVisibility.visible(id, EquipmentSlot.MAINHAND));
    }
}
