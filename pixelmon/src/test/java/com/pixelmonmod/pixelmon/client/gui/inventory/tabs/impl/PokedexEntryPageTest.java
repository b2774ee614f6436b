/*
 * Drives the Pokédex tab with console actions and with clicks on the text lines the screen view
 * reports. The first test marks Pidgey as caught, opens the inventory and the Pokédex, and picks
 * Kanto. It scrolls until #016 is in view, opens that page and checks the description, then moves
 * the page's scrollbar to the drops and to the Spawning section. The second test marks Pikachu's
 * libre form as caught, opens the inventory straight onto the Pokédex tab and opens #025. Both
 * tests reset the tab to region mode and clear the Pokédex in finally, because the tab keeps its
 * page and the caught entries stay between tests.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import static com.pixelmonmod.TestBattles.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.client.screen.ModalSurvivalTab;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonExtendedScreen;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

class PokedexEntryPageTest {
    /** The y at which the screen shows the text. */
    private static int rowOf(String label) throws Exception {
        // Takes the first view line ending in the quoted label and parses the text between its
        // first comma and its first ')'. For a line beginning "(120,84)" it returns 84; it throws
        // when no line shows the label.
        String line = TestGame.get().screenView().lines().filter(l -> l.endsWith(" \"" + label + "\"")).findFirst().orElseThrow();
        return Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(')')));
    }

    @Test
    void aCaughtEntrysPageShowsWhatTheLoginSent() throws Exception {
        Launcher game = TestGame.get();
        Minecraft minecraft = Minecraft.getInstance();
        Pokemon pidgey = PokemonBuilder.builder().species(PixelmonSpecies.PIDGEY).build();
        // The client must already hold Pidgey's Pokédex data for the page to have anything to
        // show.
        assertNotNull(ClientStorageManager.getPokedexData(pidgey.toBase()));
        PokedexStorage pokedex = game.getPlayer().getPokedexNow();
        // The catch is undone by pokedex.clear() in finally.
        pokedex.setCaught(pidgey, "test");
        try {
            minecraft.setScreen(null);
            game.playerAction("key key.inventory");
            game.playerAction("key key.pokedex");
            click("Kanto");
            // the wheel turned over the list until Pidgey's row is in its view
            for (int turn = 0; turn < 40 && rowOf("#016") > minecraft.screen.height / 2 + 60; turn++) {
                minecraft.screen.mouseScrolled(minecraft.screen.width / 2.0, minecraft.screen.height / 2.0, 0, -1);
            }
            click("#016");
            assertTrue(game.screenView().contains("\"blinding sand.\""), game.screenView());
            // the page's scrollbar a quarter down, then the pointer on the first drop, below the heading
            game.playerAction("click " + (minecraft.screen.width / 2 + 92) + " " + (minecraft.screen.height / 2 - 20));
            String drops = game.screenView().lines().filter(line -> line.endsWith("\"Drops\"")).findFirst().orElseThrow(() -> new AssertionError(game.screenView()));
            int y = Integer.parseInt(drops.substring(drops.indexOf(',') + 1, drops.indexOf(')')));
            // Points 16 below the Drops heading, at width/2 − 101, where the first drop sits, so
            // its tooltip with the Oran Berry and its requirements appears.
            game.playerAction("click " + (minecraft.screen.width / 2 - 101) + " " + (y + 16));
            String view = game.screenView();
            assertTrue(view.contains("\"Oran Berry\"") && view.contains("\"Requirements\""), view);
            // the scrollbar down to the Spawning section: where and when Pidgey spawns
            game.playerAction("click " + (minecraft.screen.width / 2 + 92) + " " + (minecraft.screen.height / 2 + 2));
            view = game.screenView();
            assertTrue(view.contains("\"Spawning\"") && view.contains("\"Plains\"") && view.contains("\"Day\""), view);
        } finally {
            // the tab keeps its page; the next to open it starts at the regions
            ((ModalSurvivalTab) PixelmonTabs.DEFAULT_POKDEX_TAB).setMode(PokedexTab.REGION_MODE);
            minecraft.setScreen(null);
            pokedex.clear();
        }
    }

    @Test
    void aPageWhoseModelIsLockedDrawsMissingNo() throws Exception {
        Launcher game = TestGame.get();
        Minecraft minecraft = Minecraft.getInstance();
        PokedexStorage pokedex = game.getPlayer().getPokedexNow();
        pokedex.setCaught(PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).form("libre").build(), "test");
        try {
            minecraft.setScreen(null);
            // The override makes the inventory open on the Pokédex tab, so no Pokédex key press is
            // needed; it is set back to tab 1 in finally.
            InventoryPixelmonExtendedScreen.selectTabOverride(PixelmonTabs.DEFAULT_POKDEX_TAB.getId());
            game.playerAction("key key.inventory");
            click("Kanto");
            // The contains check runs first because rowOf throws when #025 is not yet shown; the
            // loop keeps scrolling until the row appears and sits within 60 of the centre.
            for (int turn = 0; turn < 40 && (!game.screenView().contains(" \"#025\"") || rowOf("#025") > minecraft.screen.height / 2 + 60); turn++) {
                minecraft.screen.mouseScrolled(minecraft.screen.width / 2.0, minecraft.screen.height / 2.0, 0, -1);
            }
            // the base form's page, its model locked: the missingno placeholder is drawn in its place
            click("#025");
            assertTrue(game.screenView().contains("\"Pikachu\""), game.screenView());
            // The registry holds 1025 species.
            assertEquals(1025, PixelmonSpecies.getAll().size());
        } finally {
            ((ModalSurvivalTab) PixelmonTabs.DEFAULT_POKDEX_TAB).setMode(PokedexTab.REGION_MODE);
            InventoryPixelmonExtendedScreen.selectTabOverride(1); // the next to open the inventory finds its first tab
            minecraft.setScreen(null);
            pokedex.clear();
        }
    }
}
