/*
 * Checks the server UI resource pack flow. The pack selected at login supplies the layout strings.
 * A pack whose advertised hash does not match is refused, with a message on the sync screen, and
 * the pack already selected stays selected.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import local.pixelmonserverkorean.packsync.PackSync;
import local.pixelmonserverkorean.packsync.client.PackSyncScreen;
import local.pixelmonserverkorean.screen.UiLayouts;

import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PackSyncTest {
    /**
     * The id the UI pack is selected under in the client's resource pack repository.
     */
    private static final String PACK_ID = "pixelmonserverkorean_ui";

    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void loginDownloadsTheServersUiPackAndTheLayoutsReloadFromIt() {
        // At login the server sent the pack's address; the client downloaded, verified and selected it
        // (the host waits for that before the join counts as done).
        assertTrue(AddonHost.CLIENT.getResourcePackRepository().getSelectedIds().contains(PACK_ID));
        // The expected text differs from the second argument, so this passes only if the lookup
        // returns the loaded pack's value.
        assertEquals("서버 메뉴", UiLayouts.s("hub.header.title", "메인 메뉴"));
    }

    @Test
    void aPackWhoseHashDiffersIsRejectedAndTheScreenSaysSo() {
        // The size given is the real pack's length, so only the hash, 40 zeros in hex, can cause
        // the rejection.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER,
                new PackSync.Info(AddonHost.packUrl("/ui.zip"), "0".repeat(40), AddonHost.UI_PACK.length));
        // Rendering continues until the sync screen is open and its text contains "다릅니다".
        AddonHost.awaitClient(() -> AddonHost.CLIENT.screen instanceof PackSyncScreen
                && AddonHost.CLIENT.render(0, 0, 0f).allText().contains("다릅니다"));
        assertInstanceOf(PackSyncScreen.class, AddonHost.CLIENT.screen);
        AddonHost.CLIENT.setScreen(null);
        // After the screen is closed, the pack chosen at login is still selected, so the rejected
        // download replaced nothing.
        assertTrue(AddonHost.CLIENT.getResourcePackRepository().getSelectedIds().contains(PACK_ID));
    }
}
