/*
 * Starts a game on a fresh world folder per test and types player and admin commands, checking the
 * Wondertrade messages, the pool and the saved files. The config and the manager are static, so
 * tests that change WondertradeConfig put the values back in finally. The restart test stops the
 * game and starts again on the same folder to read back what was saved.
 */
package com.dramenix.wondertrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dramenix.wondertrade.config.WondertradeConfig;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.launcher.Launcher;

/** The jobs, run from the launcher's start as the player would type them. */
class WondertradeTest {
    /**
     * Shared by all tests in the class; each test starts on its own subfolder name, so worlds do
     * not mix.
     */
    @TempDir
    static Path root;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Launcher game;

    private void start(String world) {
        game = Launcher.start(new PrintStream(out, true), root.resolve(world).toFile());
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            game.execute(line);
        return out.toString();
    }

    @Test
    void tradeAfterConfirmSwapsThePokemonWithThePoolAndAnnouncesShinyLegendaries() {
        start("trade");
        run("/pokemon Zapdos 50 shiny", "/pokemon Eevee 5");
        // Clearing the pool leaves Mew as the only entry, so the Pokemon received is known in
        // advance.
        WondertradeManager.instance.pokemonPool.clear();
        run("/wtadmin add Mew s");
        // The first /wt only asks for confirmation; the party check below shows nothing has moved
        // yet.
        assertTrue(run("/wt 1").contains("To confirm your selection type:\n/wt 1 confirm"));
        assertTrue(run("/party").startsWith("1: Zapdos lvl 50 (shiny)"));
        String trade = run("/wt 1 confirm");
        // The four announcements come in this order: shiny given, legendary given, shiny received,
        // legendary received.
        assertTrue(trade.contains("Player has added a shiny to the Wondertrade pool!\nPlayer has added a legendary to the Wondertrade pool!\n"
                + "Player has received a shiny from Wondertrade!\nPlayer has received a legendary from Wondertrade!\n"
                + "You received a shiny Mew from Wondertrade!"), trade);
        assertTrue(run("/party").startsWith("1: Mew lvl 1 (shiny)"));
        // Zapdos now sits at #0, the place Mew had.
        assertTrue(run("/wtadmin list").contains("#0: Zapdos lvl: 50 (s)"));
    }

    @Test
    void checksRefuseTradesWithTheirMessages() {
        start("checks");
        run("/pokemon Pikachu 10");
        assertEquals("You can't trade away your last Pixelmon!\n", run("/wt 1"));
        run("/pokemon Eevee 1 egg");
        // An egg beside the Pikachu does not count, so trading the Pikachu is still refused.
        assertEquals("You can't trade away your last Pixelmon!\n", run("/wt 1"));
        run("/pokemon Charmander 12");
        // A static setting shared across tests, hence the finally that restores it.
        WondertradeConfig.canTradeEggs = false;
        try {
            assertEquals("This server does not allow Wondertrading eggs!\n", run("/wt 2"));
        } finally {
            WondertradeConfig.canTradeEggs = true;
        }
        assertEquals("There is no Pixelmon in that party slot!\n", run("/wt 4"));
        assertTrue(run("/wt 7").startsWith("Invalid slot number (must be 1-6)\n"));
        run("/battle Zapdos");
        assertEquals("Cannot use WonderTrade while in battle!\n", run("/wt 1"));
        // After a confirmed trade the default 60-minute cooldown applies.
        run("/battle end", "/wt 1", "/wt 1 confirm");
        assertEquals("You can't use this command again for 60 more minutes!\n", run("/wt 1"));
    }

    @Test
    void adminListsAndRemovesPoolEntriesAndRefusesUnknownSpecies() {
        start("admin");
        WondertradeManager.instance.pokemonPool.clear();
        run("/wtadmin add Pikachu", "/wtadmin add Pikachu s", "/wtadmin add Eevee");
        assertEquals("Pokemon In WonderTrade Pool:\n#0: Pikachu lvl: 1\n#1: Pikachu lvl: 1 (s)\n#2: Eevee lvl: 1\n", run("/wtadmin list"));
        // The s argument picks the shiny Pikachu; the lowercase name in the next line is also
        // accepted and echoed as typed.
        assertEquals("You have removed 1x Pikachu from the pool of pokemon!\n", run("/wtadmin remove Pikachu s"));
        assertEquals("You have removed 1x pikachu from the pool of pokemon!\n", run("/wtadmin remove pikachu"));
        // After the removals Eevee is renumbered to #0.
        assertEquals("Pokemon In WonderTrade Pool:\n#0: Eevee lvl: 1\n", run("/wtadmin list"));
        assertEquals("Missingno does not exist!\n", run("/wtadmin remove Missingno"));
        assertEquals("Missingno does not exist!\n", run("/wtadmin add Missingno"));
    }

    @Test
    void setCooldownSetsThePlayersDefaultThatTheNextTradeUses() {
        start("cooldown");
        run("/pokemon Pikachu 10", "/pokemon Eevee 5");
        // The lowercase name still finds Player, and the 5 minutes replace the 60 for the next
        // trade.
        assertEquals("Successfully set WT cooldown for Player to 5 minutes\n", run("/wtsetcooldown player 5"));
        run("/wt 1", "/wt 1 confirm");
        assertEquals("You can't use this command again for 5 more minutes!\n", run("/wt 1"));
        // A default of 0 lets the next trade through at once.
        run("/wtsetcooldown Player 0");
        assertTrue(run("/wt 1").contains("To confirm your selection type:"));
    }

    @Test
    void poolAnnouncementGoesOutEveryAnnouncementInterval() {
        start("announce");
        // 72000 ticks is 60 minutes at 20 a second; one tick short of that nothing is announced.
        assertFalse(run("tick 71999").contains("pool contains"));
        // The shiny and legendary count lines depend on the random pool, so they are removed
        // before comparing.
        assertEquals("This server is running Wondertrade by SampleDev!\nFor a tutorial see: https://channel.example/sampledev\n"
                + "Current Wondertrade pool contains: 100 Pixelmon\nTry your luck at getting it with /wondertrade\nRan 1 ticks (world time 72000)\n",
                run("tick 1").replaceAll("\\d+ of those (is|are) (shiny|legendary)!\n", ""));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadBackAndPoolAndCooldownsSurviveARestart() throws Exception {
        start("save");
        File file = new File(Loader.instance().getConfigDir(), "wondertrade.cfg");
        String defaults = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(defaults.contains("    I:\"Time Between Uses: \"=60\n") && defaults.contains("    B:\"Can Wondertrade eggs\"=true\n"));
        // Sets the cooldown to 90, the pool size to 3, and changes the first word of the pool
        // message.
        Files.write(file.toPath(), defaults.replace("\"Time Between Uses: \"=60", "\"Time Between Uses: \"=90").replace("\"Pool Size\"=100", "\"Pool Size\"=3")
                .replace("\"Current pool message\"=Current", "\"Current pool message\"=Now").getBytes("UTF-8"));
        try {
            WondertradeConfig.loadConfig(new Configuration(file));
            // The 90 written above comes back as 60.
            assertEquals(60, WondertradeConfig.cooldown); // clamped
            // A new world, so the pool is built at the new size of 3.
            start("save2");
            assertTrue(run("/wtadmin print").contains("Now Wondertrade pool contains: 3 Pixelmon"));
            run("/pokemon Pikachu 10", "/pokemon Eevee 5", "/wtadmin add Mew s", "/wtsetcooldown Player 30", "/wt 1", "/wt 1 confirm");
            String pool = run("/wtadmin list");
            // Stopping saves the pool and cooldowns; starting the same folder again must list the
            // same pool and keep the 30-minute cooldown.
            game.stop();
            start("save2");
            assertEquals(pool, run("/wtadmin list"));
            assertEquals("You can't use this command again for 30 more minutes!\n", run("/wt 1"));
        } finally {
            // Restores the file and the loaded config so other tests see the defaults.
            Files.write(file.toPath(), defaults.getBytes("UTF-8"));
            WondertradeConfig.loadConfig(new Configuration(file));
        }
    }
}
