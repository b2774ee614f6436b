package com.pixelmonmod;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.lang.reflect.Field;
import java.nio.file.Files;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import standin.neoforge.Launcher;

/**
 * The one game the tests that need a running server and client share: the mods can be loaded only once in a JVM.
 */
public final class TestGame {
    private static Launcher launcher;

    private TestGame() {
    }

    public static synchronized Launcher get() throws Exception {
        if (launcher == null) {
            Launcher started = new Launcher(Dist.CLIENT, Files.createTempDirectory("game"));
            started.start();
            // the tests' player has picked a starter, so no starter screen opens in front of a test's own
            StorageProxy.getPartyNow(started.getPlayer()).starterPicked = true;
            // nor do wild Pokémon spawn around it, but in the test of spawning
            PixelmonSpawning.coordinator.deactivate();
            launcher = started;
        } else if (ServerLifecycleHooks.getCurrentServer() != launcher.getServer()) {
            // a test that ran a server of its own made that one the current server: the game's is the current one again
            ServerLifecycleHooks.handleServerAboutToStart(launcher.getServer());
        }
        // Tests that build a server of their own (PixelCommandTest, NPCTrackerTest, ...) leave it as the running
        // one; the shared game's server is made the running server again.
        if (ServerLifecycleHooks.getCurrentServer() != launcher.getServer()) {
            Field current = ServerLifecycleHooks.class.getDeclaredField("currentServer");
            current.setAccessible(true);
            current.set(null, launcher.getServer());
        }
        return launcher;
    }
}
