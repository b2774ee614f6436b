/*
 * Checks Chester's upgrade. With a diamond in each of the nine slots the screen offers an upgrade
 * button. Pressing it raises the type to 2, grows the chest to 12 slots, uses up the diamonds and
 * closes the screen, and the larger size survives a reload. A packet sent while a slot is still
 * empty changes nothing.
 */
package com.talrarix;

import com.talrarix.comm.UpgradeChesterPacket;
import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class UpgradeTest {
    @TempDir
    File dir;

    /**
     * Builds the clicks that pick up the stack in slot 37, drop one diamond into each of slots
     * 0..n-1 with a right click, and put the rest back in 37. For n = 9 that is 11 lines.
     */
    private static String[] diamondInSlots(int n) {
        String[] lines = new String[n + 2];
        lines[0] = "click 37";
        for (int i = 0; i < n; i++) {
            lines[i + 1] = "click " + i + " right";
        }
        lines[n + 1] = "click 37";
        return lines;
    }

    @Test
    void upgradeButtonSendsThePacketAndTheServerUpgrades() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ChesterEntity chester = game.summon();
        game.type("give diamond 20", "open");
        String shown = game.type(diamondInSlots(9));
        assertTrue(shown.contains("screen buttons: [upgrade]"), shown);
        assertTrue(chester.readyToUpgrade());

        // The upgrade empties slot 0, which shows the diamonds were taken.
        game.type("upgrade");
        assertEquals(2, chester.getType());
        assertEquals(12, chester.theChest.func_70302_i_());
        assertNull(chester.theChest.func_70301_a(0));
        assertFalse(chester.readyToUpgrade());
        assertNull(game.launcher.client().field_71462_r);

        // the twelfth slot is saved and read back at the upgraded size
        game.type("open", "put diamond 11", "close", "reload");
        ChesterEntity loaded = game.chester();
        assertEquals(2, loaded.getType());
        // Of the 20 diamonds, 9 went into the upgrade and the other 11 went into slot 11. Reading
        // that slot back shows the save kept all 12 slots.
        assertEquals(11, loaded.theChest.func_70301_a(11).field_77994_a);
    }

    @Test
    void serverIgnoresThePacketUntilEverySlotHoldsADiamond() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ChesterEntity chester = game.summon();
        game.type("give diamond 20", "open");
        game.type(diamondInSlots(8));
        assertFalse(chester.readyToUpgrade());

        // Sends the packet directly, without the button, so the server has to refuse it on its own
        // check.
        Chester.network.sendToServer(new UpgradeChesterPacket(chester));
        assertEquals(0, chester.getType());
        assertEquals(9, chester.theChest.func_70302_i_());
        assertSame(net.minecraft.init.Items.field_151045_i, chester.theChest.func_70301_a(0).func_77973_b());
    }
}
