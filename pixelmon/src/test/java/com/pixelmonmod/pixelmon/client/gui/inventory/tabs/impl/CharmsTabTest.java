/*
 * Checks that the charms tab shows a charm given after the tab was built. Opening and closing the
 * inventory once builds the tab. After a reset, rebuild must not throw. A console command then
 * gives the Oval Charm, and clicks on the tab and on the fourth charm must bring up its tooltip.
 * The finally block closes the inventory and takes the charm back, so later tests start without
 * either.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonExtendedScreen;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

class CharmsTabTest {
    @Test
    void aCharmGivenBeforeTheTabWasShownShowsOnItsTab() throws Exception {
        Launcher game = TestGame.get();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        // This opening and closing builds the tab with a screen that is never shown, which is what
        // the rebuild below must cope with.
        game.playerAction("key key.inventory");
        game.playerAction("close");
        // the tab holds the screen it was made with, never shown: a change of the charms rebuilds from it
        PixelmonTabs.DEFAULT_CHARMS_TAB.reset();
        assertDoesNotThrow(CharmsTab::rebuild);

        game.getServer().getCommands().performPrefixedCommand(game.getPlayer().createCommandSourceStack(), "charms give @s pixelmon:oval");
        try {
            game.playerAction("key key.inventory");
            InventoryPixelmonExtendedScreen inventory = assertInstanceOf(InventoryPixelmonExtendedScreen.class, minecraft.screen);
            // the charm tab (column 3), then the pointer on the fourth charm by id (catching, exp, mark, oval): its tooltip
            game.playerAction("click " + (inventory.getGuiLeft() + 28 * 3 + 3 + 13) + " " + (inventory.getGuiTop() - 15));
            // x is width/2 − 93 and y is height/2 + 16, measured from the panel's corner at
            // width/2 − 124, height/2 − 79.
            game.playerAction("click " + (inventory.width / 2 - 124 + 15 + 16) + " " + (inventory.height / 2 - 79 + 79 + 16));
            assertTrue(game.screenView().contains("\"Oval Charm\""), game.screenView());
        } finally {
            // The inventory key closes the open inventory; setScreen(null) then makes sure no
            // screen stays open whatever state the try block ended in.
            game.playerAction("key key.inventory");
            minecraft.setScreen(null);
            game.getServer().getCommands().performPrefixedCommand(game.getPlayer().createCommandSourceStack(), "charms take @s pixelmon:oval");
        }
    }
}
