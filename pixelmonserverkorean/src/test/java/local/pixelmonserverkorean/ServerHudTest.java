/*
 * Checks the HUD drawn from the server's JSON state: what it shows, how it moves below boss bars,
 * how it gives way to the player list, and how it treats broken or disabled states. hudAfter sends
 * one state and renders one frame. yOf finds the height at which a given text was drawn in that
 * frame.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.UUID;

import local.pixelmonserverkorean.hud.HudSync;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerHudTest {
    /**
     * The %s fills in the enabled flag. safariSeconds 125 is 2 minutes 5 seconds, which would read
     * "02:05"; the test checks only the prefix "사파리 02:0".
     */
    private static final String STATE = "{\"enabled\":%s,\"money\":\"5,000원\",\"cash\":\"30\",\"location\":\"태초마을\",\"online\":4,"
            + "\"objective\":\"첫 체육관\",\"progress\":\"1 / 3\",\"completed\":1,\"steps\":3,\"safariSeconds\":125}";

    @BeforeAll
    static void start() {
        AddonHost.start();
        AddonHost.CLIENT.setScreen(null);
    }

    /**
     * The payload is sent and a frame is rendered right away. The returned graphics hold the text
     * that frame drew.
     */
    private static GuiGraphics hudAfter(String json) {
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new HudSync.State(json));
        return AddonHost.CLIENT.render(0, 0, 0f);
    }

    private static float yOf(GuiGraphics frame, String text) {
        // The first text exactly equal to the argument is used. orElseThrow fails the test if the
        // text was not drawn.
        return frame.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow().y();
    }

    @Test
    void hudShowsTheServersStateAndMovesBelowBossBars() {
        GuiGraphics frame = hudAfter(STATE.formatted("true"));
        String shown = frame.allText();
        // The trailing 원 of the money is drawn apart, as a label.
        assertTrue(shown.contains("5,000\n원\n") && shown.contains("태초마을") && shown.contains("첫 체육관")
                && shown.contains("사파리 02:0"), shown);
        // Without boss bars, the money line's height is the reference point.
        float free = yOf(frame, "5,000");
        UUID bar = UUID.randomUUID();
        AddonHost.CLIENT.gui.getBossOverlay().show(bar, Component.literal("보스"));
        GuiGraphics withBar = AddonHost.CLIENT.render(0, 0, 0f);
        // With one boss bar shown, the money line must be drawn strictly lower on screen.
        assertTrue(yOf(withBar, "5,000") > free, free + " -> " + yOf(withBar, "5,000"));
        assertTrue(withBar.allText().contains("보스"));
        // While the player list key is held the boss bars give way to the list.
        InputConstants.setKeyDown(InputConstants.KEY_TAB, true);
        String listShown = AddonHost.CLIENT.render(0, 0, 0f).allText();
        // The key is released and the bar hidden before asserting, so a failed assertion leaves
        // neither behind for later tests.
        InputConstants.setKeyDown(InputConstants.KEY_TAB, false);
        AddonHost.CLIENT.gui.getBossOverlay().hide(bar);
        assertFalse(listShown.contains("보스"), listShown);
    }

    @Test
    void aBrokenStateKeepsTheLastOneAndADisabledStateHidesTheHud() {
        hudAfter(STATE.formatted("true"));
        // A truncated JSON and a state with only the enabled field both keep the last good state,
        // so the location from the first state is still shown.
        assertTrue(hudAfter("{\"enabled\":true,\"money\":null").allText().contains("태초마을"));
        assertTrue(hudAfter("{\"enabled\":true}").allText().contains("태초마을"));
        // A state with enabled set to false draws no text at all.
        assertEquals("", hudAfter(STATE.formatted("false")).allText());
    }
}
