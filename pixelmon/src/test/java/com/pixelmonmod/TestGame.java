package com.pixelmonmod;

import java.nio.file.Files;

import net.neoforged.api.distmarker.Dist;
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
        }
        return launcher;
    }
}
