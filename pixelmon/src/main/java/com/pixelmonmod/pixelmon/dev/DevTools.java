package com.pixelmonmod.pixelmon.dev;

import net.minecraft.gametest.framework.GameTestRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tools for working on the mod, switched on in a development environment or when PIXELMON_DEBUG
 * is set: tells how many game tests (the battle tests among them) are registered and how to run
 * them, on the game test server.
 */
public class DevTools {

    private static final Logger LOGGER = LoggerFactory.getLogger("DevTools");

    public static void init() {
        LOGGER.info("{} game tests registered; the game test server (-Dneoforge.gameTestServer=true) runs them,"
                + " pixelmon.game_test.specific (class names) or pixelmon.game_test.named (name prefixes) in the environment selects some",
                GameTestRegistry.getAllTestFunctions().size());
    }
}
