package com.pixelmonmod;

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
            launcher = started;
        } else if (ServerLifecycleHooks.getCurrentServer() != launcher.getServer()) {
            // a test that ran a server of its own made that one the current server: the game's is the current one again
            ServerLifecycleHooks.handleServerAboutToStart(launcher.getServer());
        }
        return launcher;
    }
}
